/*
 * Plays one remote audio clip on a screen that also carries a banner ad, a native banner ad, a
 * navigation drawer and a delayed-start timer. onCreate prepares a single MediaPlayer on a worker
 * thread, and the volatile mpPrepared flag gates every later start() call. The Play, Pause and
 * Stop cards act on that player directly. A spinner choice arms one CountDownTimer whose onFinish
 * starts playback, looping or not according to the checkbox, and then resets the spinner to Off.
 * Navigation actions stop playback, re-prepare asynchronously and cancel the timer before opening
 * another screen; onDestroy releases the player and both ads.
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

public class Women_Sneeze_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Women_Sneeze_05.class.getSimpleName();
    /**
     * The pending native banner request; onAdLoaded compares the delivered ad against this field,
     * and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adContainer;
    /**
     * Banner created and requested in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    private LinearLayout nativeAdView;
    ProgressBar myProgressBar;

    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    /**
     * The single player for this screen, created in onCreate and released in onDestroy; after
     * release no player method may be called, so timers and click handlers must not reach it
     * afterwards.
     */
    private MediaPlayer mp;
    /**
     * Gate for every start() call, set false before each prepareAsync so Play does nothing until
     * preparation completes; it is written on the worker thread and read on the UI thread, hence
     * volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote clip address, read once by setDataSource on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/women-sneeze%2Fwomen_sneeze_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private Spinner customSpinner;
    /**
     * The seven timer choices; spinner positions follow this list order, so position 0 is Off.
     */
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;

    /**
     * At most one armed timer; each spinner choice cancels the previous one before creating its
     * own.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Countdown row, shown while a timer is armed and hidden by the Off branch.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_05);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(Women_Sneeze_05.this);
        // The banner uses the unit id from string resources, is attached to banner_container and
        // is then requested; the native banner request that follows is independent of it.
        adView = new AdView(Women_Sneeze_05.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One worker thread runs the blocking prepare() so the UI thread is not held while the
        // clip downloads.
        Executor executor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // Sets the flag whenever the player reports it is prepared; the Stop and navigation paths
        // rely on this after their prepareAsync calls to re-enable Play.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the sound off the main thread while the progress bar is shown
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // View visibility may only be changed on the UI thread, so the worker posts the
                // progress bar change back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices skip this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                // setDataSource followed by prepare() blocks until the clip is ready; any
                // exception is printed and leaves mpPrepared false, so playback stays disabled.
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Sneeze_05.this, Uri.parse(mpUrl));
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

                // Runs after preparation ends either way: the progress bar is hidden, and if, for
                // example, the network is down and prepare threw an IOException, the flag is still
                // false and the toast appears.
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

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        // The adapter draws the spinner from customList; the listener routes each choice to
        // onItemSelected.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Ticking the box only swaps the loop icon; looping itself is applied when playback next
        // starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView previousAudio = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextAudio = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favouritesIcon = findViewById(R.id.favoriteIcon);

        // All cards and icons share this activity's onClick, which switches on the view id.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favouritesIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previousAudio.setOnClickListener(this);
        nextAudio.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation menu above its sibling views so it draws over the content while
        // open.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    //Native Banner Ad from Meta
    private void loadNativeBanner() {
        // Builds the native banner request with a listener whose onAdLoaded hands the loaded ad to
        // inflateAd; the other callbacks only log.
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
                // Only inflate the ad this listener was registered for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // Native Banner Ad Inflation
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflates native_banner_ad_layout without attaching it, then adds it to
        // native_banner_ad_container by hand.
        LayoutInflater inflater = LayoutInflater.from(Women_Sneeze_05.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is placed at index 0 of a cleared ad-choices container, so it is the
        // only child there.
        AdOptionsView adOptionsView = new AdOptionsView(Women_Sneeze_05.this, nativeBannerAd, nativeAdLayout);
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
        // is passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                // The target screen is started first and playback is stopped afterwards; this
                // activity is not finished, so it stays on the back stack with its player
                // re-preparing.
                startActivity(new Intent(this, ActivityMain.class));
                // Only a playing clip is stopped and re-prepared here; a paused clip is left as it
                // is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone does not clear the field; setSelection(0) then routes through
                // onItemSelected's Off branch, which nulls the timer and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // If no app can open the market URI, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Shares a plain-text message through the system chooser; playback and the timer
                // are left running.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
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


        }
        // The drawer closes for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;

    }

    /**
     * Each label must match the exact strings tested in onItemSelected, and index 0 must stay Off
     * because the reset paths select position 0.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item is read back from the adapter, and its label decides which branch
        // below runs.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        //Time Off
        if (clickedItemName.equals("Off")) {
            // Off cancels and clears any armed timer and hides the countdown, so nothing will
            // start playback later.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //Time 15 sec
        if (clickedItemName.equals("15sec")) {
            // Each branch cancels the existing timer first, so two timers never run at once; a
            // label that matches no branch changes nothing.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick arrive near 15100 ms, which formats as 00:15
            // rather than 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60; for example 65000 ms gives
                    // toMinutes 1 and toSeconds 65, so 65 % 60 = 5 and the text is 01:05.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    // The countdown text is reset first, then playback starts only if the player
                    // is prepared; otherwise the timer ends silently.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Looping is decided by the checkbox state when the timer fires, not when it
                    // was armed.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);

                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to position 0 runs the Off branch, which nulls this finished timer
                    // and hides the countdown row.
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();

        }

        //Time 30 sec
        if (clickedItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first tick of 00:30; onFinish behaves exactly as in the 15-second
            // branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            };
            myCountDownTimer.start();

        }

        //Time 1 min
        if (clickedItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            };
            myCountDownTimer.start();

        }

        //Time 2 min
        if (clickedItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            };
            myCountDownTimer.start();

        }

        //Time 5 min
        if (clickedItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            };
            myCountDownTimer.start();

        }

        //Time 15 min
        if (clickedItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows 15:00;
            // the minutes modulo never wraps because no choice exceeds 15 minutes.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            };
            myCountDownTimer.start();

        }

    }

    /**
     * Nothing is done when the selection clears; timer state changes only on an explicit choice.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Play starts only once preparation has finished, and takes its looping from the
                // checkbox at the moment of the press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause leaves the position in place, so a later Play resumes mid-clip; this is
                // why Stop also checks getCurrentPosition().
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() then prepareAsync() leaves the player ready for the next Play press.
                    // Looping and the loop checkbox are cleared only when something was actually
                    // playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // An armed timer is cancelled even when nothing was playing; setSelection(0) then
                // lets the Off branch clear the field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player; the new instance downloads and prepares the
                // clip again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Leaving for the category list stops a playing clip, re-prepares it and cancels
                // any armed timer, as the drawer's Home item does.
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
                // The current screen is not finished, so Back returns to it with its player
                // re-preparing.
                startActivity(new Intent(this, Women_Sneeze_Main.class));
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
                // Opens the previous clip's screen after the same stop and timer reset.
                startActivity(new Intent(this, Women_Sneeze_04.class));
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
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or cancelling the timer.
                startActivity(new Intent(this, Favourites.class));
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
                // Opens the next clip's screen after the same stop and timer reset.
                startActivity(new Intent(this, Women_Sneeze_06.class));
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself rather than the passed flag; both hold the new state, and only
        // the icon changes here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops audible playback when the screen is destroyed. The player is then released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling here stops a pending onFinish from calling start() on the player released
        // just below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be reused; this screen never recreates it, and a reset
        // builds a new activity instead.
        mp.release();
        // Both ads are destroyed when present, before the superclass tears down the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }
}
