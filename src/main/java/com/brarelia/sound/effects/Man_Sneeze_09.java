/*
 * Drives one sound-effect screen. It streams a single remote clip into a MediaPlayer and lets the
 * user play, pause, stop or loop it, or start it after a chosen countdown, and it fills banner,
 * native-banner and interstitial ad slots. onCreate builds everything, and the player is prepared
 * on a background thread while a progress bar shows. The shared flag mpPrepared gates every start
 * call. A spinner pick creates a CountDownTimer whose onFinish plays the clip and resets the
 * spinner to its first entry, and the navigation handlers stop playback and cancel the timer
 * before opening other screens; onDestroy releases the player and all ad objects.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
 * Acts as its own listener for drawer menu items, timer spinner picks, every clickable card and
 * icon, and the loop checkbox, so each of those callbacks switches on a view or item id or on the
 * selected label.
 */
public class Man_Sneeze_09 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag for the ad callbacks; the interstitial-not-loaded message in onClick logs under a
     * literal tag instead.
     */
    private final String TAG = "Man_Sneeze_09";

    private AdView adView;
    /**
     * Remote clip location, parsed into a Uri and given to MediaPlayer.setDataSource on the
     * background thread; if it cannot be fetched, preparation fails and the connection-error toast
     * appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private InterstitialAd interstitialAd;
    /**
     * Container that inflateAd fills; it is looked up when a native ad loads, not in onCreate.
     */
    private NativeAdLayout nativeAdLayout;
    // Native banner ad objects
    private NativeBannerAd nativeBannerAd;
    /**
     * Root of the inflated native banner layout, kept so inflateAd can find its title, label, icon
     * and call-to-action children.
     */
    private LinearLayout nativeAdView;

    private ProgressBar myProgressBar;
    private TextView timeView;
    /**
     * Timer choices backing the spinner; index 0 must stay the Off entry because every reset path
     * calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private MediaPlayer mp;
    /**
     * Set true once preparation succeeds and cleared whenever the player is stopped; play, timer
     * finishes and the stop check all read it. It is volatile because the first preparation writes
     * it from the executor thread while the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    /**
     * At most one countdown is kept: each spinner pick cancels and replaces the previous one, and
     * the stop and navigation paths cancel it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding the countdown text, visible while a timer is chosen and hidden when Off is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;

    /**
     * Loop option; its state is read only when playback starts, so ticking it mid-clip changes the
     * icon but not the current looping setting.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_09);

        // banner ad
        AudienceNetworkAds.initialize(this);
        // The SDK is initialized just above, before any ad object is built; the 50 dp banner is
        // added to its container before loading so it renders there once filled.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Two loads run back to back; the second replaces nativeBannerAd, so when the first
        // request's callback fires, its ad no longer matches the field and onAdLoaded returns
        // without inflating it.
        loadNativeBanner();
        loadNativeBanner();

        // Requested here so it may already be loaded when the next-sound icon is tapped; its
        // listener only logs events.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // loadAd is asynchronous; isAdLoaded in onClick reports whether this request has finished.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player per screen is reused: the stop paths call prepareAsync on it instead of
        // creating a new one.
        mp = new MediaPlayer();
        // Needed for the prepareAsync calls after stop: when asynchronous preparation completes
        // this sets mpPrepared back to true, so play works again without reloading the screen.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the remote sound off the UI thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Shows the progress bar, prepares the player synchronously, then hides the bar; both view
        // changes go through runOnUiThread because views may only be touched on the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; on older devices the legacy stream type
                // set below is the only routing applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                // Any failure here leaves mpPrepared false, so play and timer finishes do nothing
                // and the runnable below shows the error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Sneeze_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote clip is ready to play, which is why
                        // this runs off the UI thread.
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

                // Runs whether the try block succeeded or threw; with mpPrepared still false, for
                // example when the server does not respond, the user sees the toast.
                runOnUiThread(new Runnable() {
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
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            // With the listener set after the adapter, each pick reaches onItemSelected, which
            // starts or cancels the countdown.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes go to onCheckedChanged, which only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView imageViewPrev = findViewById(R.id.mediaPreviousIcon);
        ImageView imageViewHome = findViewById(R.id.homeIcon);
        ImageView imageViewNext = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView ImageFavorite = findViewById(R.id.favoriteIcon);

        // All cards and icons share onClick, which dispatches on view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        ImageFavorite.setOnClickListener(this);
        imageViewHome.setOnClickListener(this);
        imageViewPrev.setOnClickListener(this);
        imageViewNext.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        navigationView.bringToFront();
        // The toggle links the toolbar's navigation button to the drawer; syncState draws the icon
        // for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer picks go to onNavigationItemSelected, which closes the drawer after every choice.
        navigationView.setNavigationItemSelectedListener(this);
        // Setting Home Navigation menu as default
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a fresh NativeBannerAd, stores it in the field and starts an asynchronous load;
     * inflateAd runs only from onAdLoaded and only for the ad object currently in the field.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the Native Ad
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
                // Race condition, load() called twice.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Drops a stale result: after a second load the field points to the newer ad,
                    // so an earlier ad's callback must not inflate anything.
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

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Unregisters any previous views, inflates the banner layout into the container, fills it from
     * the ad's metadata and registers the title and button for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout,
                nativeAdLayout, false);

        // Inflating with attachToRoot false and then calling addView attaches the layout once per
        // call; each call adds another child to the container.
        nativeAdLayout.addView(nativeAdView);

        // Create a AdOptionsView to add to the AdChoicesContainer
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // Placed at index 0 of a cleared container, so only one options control is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button are clickable; the icon view is passed separately so the ad
        // can show its icon image there.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does it leave the screen.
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
     * Rate and share leave playback running, while about and home start the new screen and then
     * stop the clip and cancel the countdown; every branch ends by closing the drawer and
     * returning true so the item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:
                try {
                    // The market scheme opens the store app; if no app handles it, startActivity
                    // throws ActivityNotFoundException and a toast is shown instead.
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);

                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.nav_share:
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String heading = "Funny Prank Sound Effects | Free Download";
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");
                mIntent.putExtra(Intent.EXTRA_SUBJECT, heading);
                mIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The chooser lets the user pick any app that accepts plain-text shares.
                startActivity(Intent.createChooser(mIntent, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(Man_Sneeze_09.this, AboutApp.class));
                // stop playback and reset the timer
                if (mp.isPlaying()) {
                    // A stopped MediaPlayer cannot start again until it is prepared, so mpPrepared
                    // is cleared and prepareAsync reloads the clip; the prepared listener sets the
                    // flag back when that completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting index 0 makes onItemSelected take the Off branch, which hides the
                    // countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // stop playback and reset the timer
                if (mp.isPlaying()) {
                    // Same stop sequence as the about entry: clear the flag, then prepare again
                    // asynchronously.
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries; onItemSelected matches these exact labels, so renaming one
     * without changing its string comparison leaves that choice doing nothing.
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
     * Each label branch cancels any running countdown before creating a new one, so only one timer
     * runs at a time; Off only cancels it and hides the time row. A label matches at most one
     * branch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem selectedTimeItem = (CustomItem) parent.getSelectedItem();

        if (selectedTimeItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (selectedTimeItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick show the full time: at 15100 ms toSeconds
            // gives 15, and 15 % 60 is 15, so the view reads 00:15 and then counts down once a
            // second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60, so values up to 59:59 display
                    // correctly; for example 75000 ms gives 01:15.
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    // On expiry the default time text returns, and the clip starts looped or once
                    // depending on the checkbox, but only if preparation has succeeded.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Moving back to Off runs onItemSelected again, which clears the finished
                    // timer reference and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (selectedTimeItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                //noinspection DefaultLocale
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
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

        if (selectedTimeItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: the first tick gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so
            // the view shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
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

        if (selectedTimeItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms first displays 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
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

        if (selectedTimeItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms first displays 05:00; the finish steps match those of the shorter timers.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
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

        if (selectedTimeItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: toMinutes gives 15 and 900 % 60 is 0, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Start the default (or begin sound again when timer reaches zero)
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // As in the other branches, resetting to Off hides the countdown row after the
                    // clip starts.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Required by the listener interface; nothing is reset when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Play starts only after successful preparation. The navigation icons stop the clip and cancel
     * the countdown before leaving, except favourites, which leaves playback running.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set on every press, so the checkbox state at the moment of play
                // decides whether the clip repeats; if preparation has not finished, the press
                // does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard: {
                if (mp.isPlaying()) {
                    // Pausing keeps the position, so a later play resumes from there and
                    // getCurrentPosition stays above zero for the stop check.
                    mp.pause();
                }
                break;
            }
            case R.id.StopCard: {
                // Stop resets the loop flag and unticks the checkbox only while the sound is
                // playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stopping clears mpPrepared until prepareAsync completes, and the loop flag
                    // and checkbox are reset; unticking the checkbox also swaps the loop icon
                    // through onCheckedChanged.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Returning the spinner to Off hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            }

            case R.id.ResetCard:
                // Starting the same intent and finishing this instance recreates the screen from
                // scratch; the old instance's onDestroy releases its player and ads.
                Man_Sneeze_09.this.startActivity(getIntent());
                Man_Sneeze_09.this.finish();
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
                // Playback and the timer are already stopped above, so the list screen opens
                // silent.
                startActivity(new Intent(Man_Sneeze_09.this, Man_Sneeze_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Man_Sneeze_09.this, Favourites.class));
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
                startActivity(new Intent(Man_Sneeze_09.this, Man_Sneeze_08.class));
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
                startActivity(new Intent(Man_Sneeze_09.this, ActivityMain.class));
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
                // The interstitial shows only if its load has finished; either way the next sound
                // screen is started right after.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn\'t loaded yet.");
                }
                startActivity(new Intent(Man_Sneeze_09.this, com.brarelia.sound.effects.Man_Sneeze_10.class));
                break;
        }
    }

    /**
     * Reads checkBox1 directly instead of the passed state, which gives the same value since this
     * listener is registered only on that checkbox; it changes the icon, not the player's looping.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The sound is stopped first, then the countdown is cancelled so its onFinish cannot call
        // start on the player released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; the ad objects created in onCreate are
        // destroyed here as well.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
