/*
 * An activity that streams one remote audio clip and lets the user play, pause, stop and loop it,
 * or start it after a countdown picked from a spinner, alongside a banner ad, a native banner ad
 * and a navigation drawer. onCreate sets up the ads and views, then prepares the MediaPlayer on a
 * background executor thread while a progress bar shows on the UI thread. The shared flag
 * mpPrepared gates every start: it is set once preparing finishes and cleared each time the player
 * is stopped and re-prepared. A spinner choice starts a CountDownTimer whose onFinish plays the
 * clip and resets the spinner to "Off". Leaving the screen stops playback and cancels the timer,
 * and onDestroy releases the player and the ads.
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
 * The activity is its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so one onClick handles all nine tappable views by switching on the view id.
 */
public class Clapping_Cheering_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = "Clapping_Cheering_05";
    /**
     * Remote clip location, parsed with Uri.parse and handed to setDataSource on the background
     * thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written on the executor thread after prepare() and by the onPrepared listener, and read on
     * the UI thread, hence volatile. Every mp.start() call is guarded by it, and it is set false
     * before each prepareAsync so play is ignored until re-preparing completes.
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Seven timer choices with "Off" at index 0, which is why setSelection(0) is used throughout
     * to reset the timer.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds the active countdown at most once: each new spinner choice cancels the previous timer
     * before replacing it, and the "Off" branch sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    // Meta banner
    private AdView adView;

    // Meta native banner
    private NativeBannerAd nativeBannerAd;
    /**
     * Container for the native banner, looked up in inflateAd; nativeAdView is the layout inflated
     * into it.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_05);

        // Meta ads
        AudienceNetworkAds.initialize(this);

        // Banner ads (Meta)
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is attached to its container before loadAd so the loaded ad has a place
        // to render.
        adContainer.addView(adView);
        adView.loadAd();

        // Native impression (Meta)
        loadNativeBanner();

        // Main Progressbar
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread. The prepared listener re-sets the flag after the
        // prepareAsync calls that follow each stop, while the first, blocking prepare sets it
        // directly on the background thread.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Working on background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Only this one task runs on the executor; it shows the progress bar, prepares the player,
        // then hides the bar, each UI step posted through runOnUiThread because views may only be
        // touched on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Starting Main loading Progressbar
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on the executor thread. prepare() blocks while the
                // remote file buffers, and that would otherwise stall the UI thread.
                // Audio attributes are set only on API 21 and above. The stream type below still
                // covers older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if (mp != null) {
                        // setDataSource must come before prepare(); if any of these calls throws,
                        // mpPrepared stays false and the toast below reports the failure.
                        mp.setDataSource(Clapping_Cheering_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // might take long! (for buffering, etc)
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

                //Stopping Main loading Progressbar
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is read after prepare() has returned or failed, so false here
                        // means preparing failed rather than that it is still running.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //********************************************** S P I N N E R *********************************************************

        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field, so the adapter and the field share the same list.
        customList = getCustomList();

        CustomAdapter adapter = new CustomAdapter(this, customList);

        // The listener is attached only when the spinner exists; without it no timer can be
        // chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //********************************************** S P I N N E R *********************************************************

        // initialize Userinterface
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; whether a play loops is read from the
        // checkbox at the moment playback starts.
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

        // All nine views share this activity's onClick, which tells them apart by id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so it draws on top and receives touches
        // before them.
        navigationView.bringToFront();

        // Listener
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Builds a native banner ad from a resource placement id, attaches a listener, and requests a
     * load; inflateAd runs only from onAdLoaded. The field is assigned before the listener is
     * built so onAdLoaded can compare the delivered ad against it.
     */
    private void loadNativeBanner() {

        // Load a native banner ad (NativeBannerAd)
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Listener for Native banner ad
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
                // Only inflate the ad that is currently held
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

        // The listener reaches the ad through this load config, which loadAd then uses.
        NativeBannerAd.NativeLoadAdConfig loadAdConfig = nativeBannerAd
                .buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        // Request an ad
        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Fills the native ad container from the loaded ad's metadata and registers it for clicks. The
     * parameter shadows the field of the same name. Steps: unregister any earlier views, inflate
     * the ad layout, add the AdChoices view, set text fields, then register the title and
     * call-to-action as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the parent supplies layout params, then added
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The AdChoices container is emptied before the options view is inserted at index 0, so it
        // holds just that one view.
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
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registers the whole ad view with the icon MediaView; only the title and call-to-action
        // button in the list respond to clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About open their screen and then stop playback and reset the timer; the new
        // activity starts asynchronously, so this cleanup still runs in the current call.
        switch (item.getItemId()) {

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                if (mp.isPlaying()) {
                    // A stopped MediaPlayer cannot start again until prepared, so stop is followed
                    // by prepareAsync with the flag cleared until onPrepared sets it back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // While a timer runs the spinner shows a non-zero item, so selecting index 0
                    // reaches the "Off" branch of onItemSelected, which nulls the timer and hides
                    // the time row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens this app's store page through a market URI; when no installed app
                    // handles that URI, startActivity throws and a toast is shown instead.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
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

            case R.id.nav_share:
                // Shares a plain-text subject and message through the system chooser, letting the
                // user pick the target app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, " +
                        "air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Every drawer item closes the drawer, and returning true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //******************************************* C U S T O M S P I N N E R *****************************************************//

    private ArrayList<CustomItem> getCustomList() {
        // Names here must match the strings tested in onItemSelected exactly; renaming one leaves
        // its branch unreachable and that choice does nothing.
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
        // The chosen item is read from the spinner, not from position, and branched on by its
        // name.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            // "Off" cancels and forgets any running countdown and hides the time row; it is also
            // where every finished or reset timer ends up.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration carries an extra 100 ms so the first tick shows the full time:
                // with 15100 ms, a first tick at about 15090 ms gives toSeconds 15 and "00:15",
                // while exactly 15000 ms would first show "00:14". The tick interval is 1000 ms.
                myCountDownTimer = new CountDownTimer(15100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds each wrap at 60: 90000 ms shows "01:30" and 900100
                        // ms shows "15:00".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);
                    }

                    // On finish the time text resets, the clip starts only if prepared, looping
                    // per the checkbox at that moment, and the spinner returns to "Off". If the
                    // player is not prepared, nothing plays.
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

            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow as the 15-second branch with 30100 ms, so ticks start at "00:30".
                myCountDownTimer = new CountDownTimer(30100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives a first tick of about 60 seconds, which the minute and second
                // split shows as "01:00".
                myCountDownTimer = new CountDownTimer(60100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms starts the display at "02:00".
                myCountDownTimer = new CountDownTimer(120100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms starts the display at "05:00".
                myCountDownTimer = new CountDownTimer(300100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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

            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms starts the display at "15:00", the longest choice.
                myCountDownTimer = new CountDownTimer(900100L, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                        // The reset fires the "Off" branch, which nulls this finished timer and
                        // hides the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * Nothing to do; a spinner with a fixed list keeps some item selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //******************************************* C U S T O M S P I N N E R *****************************************************//

    @Override
    public void onClick(View v) {
        // Screen-changing buttons other than favourites stop playback and reset the timer before
        // launching their target.
        switch (v.getId()) {

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the timer.
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.homeIcon:
                // Same stop-and-re-prepare and timer reset as the drawer paths, done here before
                // startActivity.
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
                startActivity(new Intent(this, ActivityMain.class));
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
                // Returns to the category list after the same cleanup.
                startActivity(new Intent(this, Clapping_Cheering_Main.class));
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
                // Moves to the previous clip's screen after stopping this one.
                startActivity(new Intent(this, Clapping_Cheering_04.class));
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
                // Moves to the next clip's screen after stopping this one.
                startActivity(new Intent(this, Clapping_Cheering_06.class));
                break;

            case R.id.playSoundCard:
                // Play is ignored until prepared. Looping follows the checkbox at the moment of
                // the press, and starting after a pause resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause applies only while audio is playing, so a press while stopped or
                // re-preparing has no effect.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stopping also turns looping off and unchecks the loop box. This only happens
                // while audio is playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // The timer is cancelled even when nothing is playing, so Stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one,
                // giving a fresh instance whose onDestroy releases the old player.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; looping is applied the next time playback starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before release, so its onFinish cannot call start on a released
        // player. After release the player must not be used, and both ad objects are destroyed
        // before super.onDestroy.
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
