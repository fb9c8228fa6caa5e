/*
 * Plays one bundled scissors sound effect, with play, pause, stop, loop and delayed-start
 * controls, inside a screen that also carries a navigation drawer and two ad placements. onCreate
 * shows a banner ad, requests a native banner ad, builds the MediaPlayer on a background executor,
 * and wires the timer spinner, loop checkbox, control cards and drawer back to this activity,
 * which is the single listener for all of them. The UI thread and the executor thread share mp and
 * mpPrepared. Play and timer completion start the player only once mpPrepared is true. Stop and
 * navigation stop it, clear the flag and re-prepare it asynchronously so it can be played again.
 * Choosing a timer entry starts a CountDownTimer, and its finish plays the sound and resets the
 * spinner to "Off".
 */
package com.brarelia.sound.effects;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for drawer items, spinner selection, every click target and the loop
 * checkbox, so each callback below has to work out which view or item fired it.
 */
public class Scissors_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.appspot.com/o/scissors%2Fscissors_1.mp3?alt=media&token=YOUR_TOKEN";

    private DrawerLayout drawerlayout;
    /**
     * Written on the executor thread and read on the UI thread. It is volatile so the UI thread
     * sees the created player, and it stays null until that thread has run.
     */
    private volatile MediaPlayer mp;
    /**
     * Play and timer completion check this gate before calling start. It is cleared just before
     * each prepareAsync, and the OnPrepared callback sets it again.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the single running countdown, if any. Each timer selection cancels the previous one
     * before replacing it, and the "Off" branch sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Backs the spinner adapter. Its entry names must match the strings that onItemSelected
     * compares against, exactly.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;

    // Facebook Banner Ad
    private AdView adView;
    // Facebook Native Banner Ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private final String TAG = Scissors_01.class.getSimpleName();

    /**
     * Setup order matters here. The layout has to be set before any findViewById, and the player
     * is created asynchronously, so the controls can be clicked before mp exists. Play checks
     * mpPrepared and the other controls check mp for null, which makes such clicks do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_01);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Facebook Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Load Native Banner Ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // A single background thread creates the player so that loading the raw resource does not
        // block the UI. The progress bar is switched on and off through runOnUiThread because
        // views may only be touched on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.create returns a player that is already prepared, which is why the
                // flag is set directly below without waiting for a callback.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.scissors_1);
                // This listener does nothing on the first creation. It matters after every stop():
                // the code then calls prepareAsync, and this callback reopens the play gate once
                // re-preparation completes.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Because create() returns a prepared player, the sound can be played as soon as
                // this thread finishes.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter adapter = new CustomAdapter(this, customList);
        // The adapter and listener are attached only when the layout has the spinner. Other code
        // still calls customSpinner.setSelection without checking for null.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPrev = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);

        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPrev.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        final NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navView.bringToFront();

        // The toggle draws the toolbar's drawer icon and keeps it in sync with the drawer's open
        // and closed state. syncState must run after it is added as a listener.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked when the screen opens.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Sends an asynchronous native banner request. Its result comes back through the listener, and
     * only a successful load leads to inflateAd. Errors are only logged, so the container stays
     * empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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

            // Compares the callback's ad with the current field so that a response for any other
            // NativeBannerAd instance is ignored, and then renders it.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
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

        // Load ads into Native Banner Ad objects
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from its layout and fills in the ad's text. It then registers
     * the views with the SDK so that clicks and impressions are attributed. unregisterView is
     * called first so that the ad is not bound to views from an earlier rendering.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with attachToRoot false uses the container's layout params but lets the
        // addView call below control when the view is attached.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to both this ad and its layout. The container is cleared first
        // so that any earlier options view is not stacked with the new one.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space and the banner layout does not
        // shift when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable. The icon view is passed as
        // the media view the SDK fills with the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first, and only leaves the screen on a later press once the
     * drawer is closed.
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
     * Both entries that open another screen silence this one first. A playing sound is stopped and
     * re-prepared, and a pending timer is cancelled and its display reset. The drawer is closed
     * after any item, and true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_home:
                intent = new Intent(Scissors_01.this,  ActivityMain.class);
                startActivity(intent);
                // The player is re-prepared right after stop because a stopped MediaPlayer cannot
                // start again until it is prepared.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Setting the spinner to position 0 triggers onItemSelected with "Off", which also
                // nulls the timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent shareI = new Intent(Intent.ACTION_SEND);
                shareI.setType("text/plain");
                shareI.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareI.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareI, "Share with:"));
                break;

            case R.id.nav_rate:
                // If no app can handle the market URI, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of a crash.
                try {
                    Intent rateI = new Intent(Intent.ACTION_VIEW);
                    rateI.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateI);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                intent = new Intent(Scissors_01.this,  AboutApp.class);
                startActivity(intent);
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
        }
        // close the drawer
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Populate Spinner list with Custom Time and Images than Initialize items
    private ArrayList<CustomItem> getCustomList() {
        // Sets the field as well as returning it. Position 0 must stay "Off", because every reset
        // path calls setSelection(0) to mean "no timer".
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
     * Matches on the entry's display name. "Off" cancels and clears any timer and hides the
     * countdown row. Every other name cancels the existing timer before starting a new one, so at
     * most one countdown runs. An unknown name matches no branch and changes nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Get the selected timer item
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // This branch also runs when the spinner is reset to position 0 after a timer finishes or
        // is cancelled. In that case it only clears the field and hides the row.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // initialize for 15sec each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full time. At 15100 ms left,
                // toSeconds gives 15, so the display reads "00:15" instead of starting at "00:14".
                // Ticks then arrive every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats the remaining time as mm:ss. For example, 75300 ms gives 1
                        // minute and 75 % 60 = 15 seconds, which displays as "01:15". Because
                        // minutes also wrap at 60, this works for the timer lengths offered, up to
                        // 15 minutes.
                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // On finish, the sound starts only if the player is ready. Looping follows
                        // the checkbox state at that moment, not its state when the timer was
                        // chosen.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to "Off". Its selection callback then nulls this
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // initialize for 30sec each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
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

            // initialize for 1min each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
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

            // initialize for 2min each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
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

            // initialize for 5min each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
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

            // initialize for 15min each tick 1000ms
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms shows "15:00" on the first tick, because toMinutes gives 15 and 900 %
                // 60 gives 0 seconds.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sampleCountDown = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sampleCountDown);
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
     * No action is needed. The timer state only changes on an explicit selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Routes every registered click target by view id. Each control that opens another screen
     * except Favourites first stops a playing sound, re-prepares it, and cancels any countdown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing until the player is prepared. Pressing it while the sound is
                // already playing calls start again, which continues playback, and then updates
                // looping.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // Restarts this screen by launching its own intent and finishing. onDestroy then
            // releases the player and the ads, and the new instance builds everything again.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;
            case R.id.StopCard:
                // Also handles the paused state. A paused player is not playing but has a position
                // above 0, so Stop still resets it. After stopping, the player is re-prepared,
                // looping is turned off, and the checkbox is unchecked, which in turn resets the
                // loop icon.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled here without being nulled. The setSelection(0) call that
                // follows runs the "Off" branch, which does the nulling.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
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
                // The stop-and-reset steps above must run before the new screen starts. Otherwise
                // the sound or the timer would carry on in this activity while it sits in the back
                // stack.
                startActivity(new Intent(Scissors_01.this,  Scissors_Main.class));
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
                startActivity(new Intent(Scissors_01.this,  Scissors_02.class));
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
                startActivity(new Intent(Scissors_01.this,  Scissors_12.class));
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
                startActivity(new Intent(Scissors_01.this,  ActivityMain.class));
                break;

            // Unlike the other navigation targets, this one leaves playback and any running
            // countdown untouched.
            case R.id.favoriteIcon:
                startActivity(new Intent(Scissors_01.this,  Favourites.class));
                break;
        }
    }

    /**
     * Only checkBox1 is registered, so reading it gives the same value as isChecked. This only
     * swaps the icon. Looping is applied when playback next starts, not to a sound that is already
     * playing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Releases resources in order: the sound is stopped and any timer is cancelled so that its
     * onFinish cannot start the player later, then the player is released and both ads are
     * destroyed before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release() frees the native player whether it was playing, paused or stopped. After this
        // the field must not be used again.
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
