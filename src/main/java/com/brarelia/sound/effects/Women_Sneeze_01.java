/*
 * Screen that plays one bundled sneeze sound, with play, pause, stop and restart controls, a loop
 * checkbox, a countdown spinner that plays the sound when it runs out, a navigation drawer, and
 * banner plus native banner ads. onCreate builds the player on a background thread and sets the
 * volatile mpPrepared flag, which every start call checks. The Stop and navigation handlers clear
 * that flag after stop() and call prepareAsync, and the prepared listener sets it again. The
 * spinner's chosen label starts a CountDownTimer held in myCountDownTimer: its ticks update
 * timeView, and its finish plays the sound and puts the spinner back to "Off", which clears the
 * timer. onDestroy stops and releases the player, cancels the timer and destroys both ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, the nine clickable cards and
 * icons, and the loop checkbox, so each callback below tells its sources apart by view or item id.
 */
public class Women_Sneeze_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Spinner.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Spinner entries built by getCustomList; their labels are the exact strings onItemSelected
     * compares, so renaming an entry here silently disables its timer branch.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Banner ad created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Assigned on the executor thread in onCreate and then used from the UI thread; volatile makes
     * that assignment visible to UI callbacks. It is null until the background task runs, so
     * pause, stop and navigation handlers check it for null, while play paths rely on mpPrepared,
     * which is only set after mp is assigned.
     */
    private volatile MediaPlayer mp;
    /**
     * True when mp may be started. Set once MediaPlayer.create has returned an already prepared
     * player, cleared just before each prepareAsync that follows a stop(), and set again by the
     * prepared listener when that preparation completes, so taps on play in between are ignored.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop choice, read only when playback starts; toggling it during playback changes the icon
     * but not the current looping.
     */
    private CheckBox checkBox1;

    /**
     * Icon that onCheckedChanged swaps to mirror checkBox1.
     */
    private ImageView ic_loop;

    private DrawerLayout drawerlayout;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * LL_TimeView is the row holding timeView: shown when a timer length is chosen and hidden by
     * the "Off" branch of onItemSelected.
     */
    private LinearLayout LL_TimeView, nativeAdView;
    /**
     * Holds at most one countdown: every timer branch of onItemSelected cancels the old timer
     * before replacing it.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    /**
     * Current native banner; onAdLoaded compares the loaded ad against this field and ignores
     * callbacks for any other ad.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = Women_Sneeze_01.class.getSimpleName();


    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-sneeze%2Fwomen_sneeze_1.mp3?alt=media&token=YOUR_STORAGE_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_01);

        //Meta audience network banner ads
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Meta audience network native ads
        loadNativeBanner();

        //ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);
        // Player creation runs on a single worker thread while the progress bar is shown; both
        // visibility changes are posted with runOnUiThread because views may only be touched from
        // the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //UI Thread work goes here
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //MediaPlayer Local
                mp = MediaPlayer.create(getApplicationContext(), R.raw.women_sneeze_1);
                // This listener fires for the prepareAsync calls made after stop(), re-enabling
                // play once re-preparation finishes.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because create() returns a player that is already prepared, so no
                // prepared callback arrives for this first preparation.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //UI Thread work goes here
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList assigns customList itself as well; this assignment stores the same list
        // again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Women_Sneeze_01.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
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

        // Every card and icon routes to onClick, which distinguishes them by view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view above the other children of the drawer layout lets its items
        // receive touches.
        navView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked item in the drawer menu.
        navView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests one native banner asynchronously; nothing is shown until onAdLoaded passes its
     * identity check and calls inflateAd. Load errors are only logged, which leaves the container
     * empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Women_Sneeze_01.this, getResources().getString(R.string.meta_native_banner_ad));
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

            // The identity check drops callbacks for any ad other than the one held in the field,
            // so a stale load cannot inflate a view over the current ad.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad this listener was created for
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
     * Builds the ad's view from native_banner_ad_layout, fills its text from the ad's metadata and
     * registers it so the ads SDK can track impressions and clicks. The parameter shadows the
     * field but, because of the check in onAdLoaded, refers to the same ad. Each call adds another
     * child to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Women_Sneeze_01.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view was inflated against nativeAdLayout without attaching, so it takes that
        // parent's layout parameters; it is attached here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Women_Sneeze_01.this, nativeBannerAd, nativeAdLayout);
        // Emptied first so the container holds exactly one AdOptionsView, placed at index 0.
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
        // INVISIBLE instead of GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are made clickable; the icon view is passed
        // separately in the icon slot of registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
            drawerlayout.closeDrawer(GravityCompat.START);
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // About and Home open their screen and then stop a playing sound and cancel the timer;
        // Share and Rate hand off to other apps and leave playback and the countdown running.
        switch (item.getItemId()) {
            case R.id.nav_about:
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                // Only a playing player is stopped; a paused one keeps its position. After stop()
                // a MediaPlayer must be prepared again before start(), so mpPrepared is cleared
                // and preparation runs asynchronously until the listener sets the flag.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not nulled here; setSelection(0) reaches the "Off"
                // branch of onItemSelected, which nulls it and hides the time row when the
                // selection actually changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);
                if (mp != null && mp.isPlaying()) {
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
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String ShareSub = "Funny Prank Sound Effects | Free Download";
                String ShareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                intentShare.putExtra(Intent.EXTRA_TEXT, ShareBody);
                // The chooser lists every app that accepts plain text, and the subject and body
                // travel as standard extras.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            case R.id.nav_rate:
                // A market URI needs an installed app that handles it; without one startActivity
                // throws ActivityNotFoundException, which is caught and shown as a toast.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every item, including ids not matched above, and returning true marks the
        // tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Position 0 must stay "Off": timer endings and the stop handlers call setSelection(0) to end
     * the countdown through that branch. Each label must also match a string tested in
     * onItemSelected.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", (R.drawable.ic_round_timer_off)));
        customList.add(new CustomItem("15sec", (R.drawable.ic_round_timer)));
        customList.add(new CustomItem("30sec", (R.drawable.ic_round_timer)));
        customList.add(new CustomItem("1min", (R.drawable.ic_round_timer)));
        customList.add(new CustomItem("2min", (R.drawable.ic_round_timer)));
        customList.add(new CustomItem("5min", (R.drawable.ic_round_timer)));
        customList.add(new CustomItem("15min", (R.drawable.ic_round_timer)));
        return customList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Branches on the item's label rather than its position. Each timer branch cancels any
        // running countdown, shows the time row and starts a CountDownTimer of the chosen length
        // plus 100 ms with 1000 ms ticks; a label matching no branch changes nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" is also reached when onFinish or a stop handler calls setSelection(0), which is
        // where a finished or cancelled timer gets dropped.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 15100 ms: the first tick arrives with about 15100 ms left, which truncates to 0
                // minutes and 15 seconds and shows 00:15; later ticks count down one second each.
                // The extra 100 ms keeps that first reading from truncating to 14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, so any length under an
                        // hour prints as mm:ss.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    // Plays once, or looping when the box is checked, but only if mpPrepared;
                    // while the player is still re-preparing, the timer ends silently. Resetting
                    // the spinner to "Off" afterwards hides the time row and clears
                    // myCountDownTimer.
                    public void onFinish() {
                        //code fire after finish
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
            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms: the first tick truncates to 30 seconds and shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    // Same ending as the 15-second timer: reset the text, play if prepared, loop
                    // per the checkbox, then return the spinner to "Off".
                    public void onFinish() {
                        //code fire after finish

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
            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: toMinutes gives 1 and toSeconds gives 60, which modulo 60 is 0, so the
                // display starts at 01:00 and then shows 00:59.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        //code fire after finish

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
            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms: 2 minutes and 120 mod 60 = 0 seconds, so the display starts at 02:00
                // and then shows 01:59.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        //code fire after finish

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
            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms: 5 minutes and 300 mod 60 = 0 seconds, so the display starts at 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        //code fire after finish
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
            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms: 15 minutes and 900 mod 60 = 0 seconds, so the display starts at
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        //code fire after finish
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
     * Left empty; no state changes when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is set on each start from the current checkbox, so resuming after a
                // pause also picks up a changed loop choice, and start() on a paused player
                // resumes from its position. When mpPrepared is false, such as during
                // re-preparation after stop, the tap does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause applies only to a playing player; its position is kept for the next play.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance, whose
                // onDestroy releases the player; the new instance builds a fresh player and starts
                // with the spinner at "Off".
                startActivity(getIntent());
                finish();
                break;
            case R.id.StopCard:
                // Stops a paused player too: a prepared player whose position is past 0 has been
                // started before. After stop() it re-prepares asynchronously, looping is turned
                // off and the box unchecked, and the listener call that follows resets the loop
                // icon.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled as well, so stopping also prevents a pending timer
                // from playing the sound later.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Previous, Home and the two media arrows share one pattern: stop a playing sound,
            // re-prepare, cancel the timer, then open the target screen. This activity is not
            // finished, so it stays on the back stack.
            case R.id.previousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentPrevious = new Intent(this, Women_Sneeze_Main.class);
                startActivity(intentPrevious);
                break;

            // Favourites opens without stopping playback or cancelling the timer, so a running
            // countdown can still play the sound while this activity exists.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);
                break;

            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentMediaPrevious = new Intent(this, Women_Sneeze_07.class);
                startActivity(intentMediaPrevious);
                break;

            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentMediaNext = new Intent(this, Women_Sneeze_02.class);
                startActivity(intentMediaNext);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; with checkBox1 the only registered
        // button, both agree. Only the icon changes here, since looping is applied when playback
        // starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The stop here mirrors the navigation handlers, and the player is then released. The
        // timer is cancelled so that onFinish cannot start the sound after the screen is gone.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        if (mp != null) {
            // release frees the player's native resources; mp must not be used after this point.
            mp.release();
        }
        // Both ad objects are destroyed so the ads SDK drops their views and listeners together
        // with the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call runs last, after this activity's own player, timer and ads have been
        // freed.
        super.onDestroy();
    }
}
