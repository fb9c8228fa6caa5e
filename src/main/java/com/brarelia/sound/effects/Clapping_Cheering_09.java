/*
 * Plays one remote sound clip with play, pause, stop and loop controls. It also offers an optional
 * countdown that starts playback when it ends, a navigation drawer, and banner, native and
 * interstitial ads. onCreate creates the MediaPlayer and prepares it on a background thread while
 * a progress bar shows, and the volatile mpPrepared flag is the gate that each play path checks
 * before calling start(). Stopping or leaving follows one sequence: stop the player, clear
 * mpPrepared, re-prepare with prepareAsync, then cancel any countdown and move the spinner back to
 * position 0. onDestroy releases the player and destroys each ad object.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the listener for drawer items, spinner selection, clicks on the control
 * cards and icons, and the loop checkbox, so each handler below dispatches on item or view ids.
 */
public class Clapping_Cheering_09 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Current countdown, or null when none is pending; each spinner choice cancels the previous
     * one before creating a new one, so at most one countdown runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    /**
     * Loop option; it is read only when playback starts, so toggling it while sound plays changes
     * looping only from the next start.
     */
    private CheckBox checkBox1;
    /**
     * Row holding the countdown text; the Off choice hides it and every timed choice shows it.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    /**
     * Single player for the activity's lifetime; stop paths re-prepare this same instance and only
     * onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Written on the loader thread and by the prepared callback, read on the UI thread, hence
     * volatile. True means start() may be called; each stop path sets it false before
     * prepareAsync.
     */
    private volatile boolean mpPrepared;
    //NativeAds
    private NativeBannerAd nativeBannerAd;
    /**
     * Container and inflated view for the native banner, both assigned in inflateAd once the ad
     * arrives.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private AdView adView;
    /**
     * Loaded in onCreate and shown only from the next-sound control, and only if loading has
     * already finished by then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Visible while the background preparation of the clip runs, hidden once it ends either way.
     */
    private ProgressBar myProgressBar;
    private final String TAG = "Clapping_Cheering_09";
    /**
     * Remote clip location passed to setDataSource on the loader thread; playback needs network
     * access to reach it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Spinner entries in display order, built by getCustomList.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Loop indicator whose image onCheckedChanged swaps to match the checkbox.
     */
    private ImageView ic_loop;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_09);

        // The ad SDK is initialised before any of the ad objects below are created.
        AudienceNetworkAds.initialize(Clapping_Cheering_09.this);

        //Load Facebook/meta Banner
        this.adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // No listener is attached to the banner, so its load result is not observed in this class.
        adView.loadAd();

        //Load Native Ads
        loadNativeBanner();

        //Facebook/meta INTERSTITIAL ADS
        // Initialize the Interstitial Ad
        interstitialAd = new InterstitialAd(Clapping_Cheering_09.this, getResources().getString(R.string.meta_interstitial));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener listener = new InterstitialAdListener() {
            // Each callback only logs; readiness is queried later with isAdLoaded rather than
            // tracked from onAdLoaded.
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

        // Loading begins here; the next-sound tap checks isAdLoaded and skips the ad if it has not
        // arrived by then.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());


        //Progressbar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the loader task is submitted, so the loader, the
        // prepared callback and every UI handler work on the same instance.
        mp = new MediaPlayer();
        // Fires when a prepareAsync issued by a stop or navigation path completes, and reopens the
        // play gate.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A one-off single-thread executor runs the blocking setDataSource and prepare away from
        // the UI thread; view changes are posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress bar shown before the blocking work starts, and hidden again in
                        // the final UI step whatever the outcome.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Media Player
                // AudioAttributes exists only from API 21. Older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Content type music and usage media make playback behave as ordinary media
                    // audio.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Clapping_Cheering_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare. If it throws, the player stays unprepared
                        // and the catch blocks only log, so mpPrepared stays false and a later
                        // start() is skipped.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure branch only prints the stack trace; the user learns of the
                    // failure through mpPrepared in the UI step that follows.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the prepare attempt whether or not it succeeded; a false flag
                        // here means preparation threw, so a toast reports the connection problem.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not "
                                    + "responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        //Spinner Custom : TImer
        customSpinner = findViewById(R.id.customIconSpinner);
        // Entries and their order come from getCustomList; position 0 has to stay Off because
        // every reset calls setSelection(0).
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            // Once the spinner is laid out it reports its initial Off item through this listener,
            // which hides the countdown row at startup.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundBtn = findViewById(R.id.playSoundCard);
        CardView stopSoundBtn = findViewById(R.id.StopCard);
        CardView pauseSoundBtn = findViewById(R.id.PauseCard);
        CardView resetSoundBtn = findViewById(R.id.ResetCard);

        //Media controller buttons
        ImageView previousPageIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaHomeIcon = findViewById(R.id.homeIcon);
        ImageView nextPageIcon = findViewById(R.id.mediaNextIcon);
        ImageView prevIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which tells them apart by view id.
        playSoundBtn.setOnClickListener(this);
        pauseSoundBtn.setOnClickListener(this);
        stopSoundBtn.setOnClickListener(this);
        resetSoundBtn.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaHomeIcon.setOnClickListener(this);
        previousPageIcon.setOnClickListener(this);
        nextPageIcon.setOnClickListener(this);

        //Hooks
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Toolbar
        setSupportActionBar(toolbar);
        // Keeps the drawer above its sibling views so its items receive touches.
        navView.bringToFront();
        //Drawerlayout
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer item when the screen opens.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner and passes it to inflateAd once it arrives. The listener compares
     * against the field, so if the field no longer holds the delivered ad, the callback returns
     * without inflating anything.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener listener = new NativeAdListener() {
            // Callbacks other than onAdLoaded only log.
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
                // Only inflate the ad this activity requested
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
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Builds the native banner UI. It inflates the ad layout into its container, adds the
     * ad-choices view and fills the text from the ad's metadata. Only then does it register the
     * title and call-to-action as the clickable parts, once every view is in place.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Clapping_Cheering_09.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the view takes the
        // container's layout params and is attached exactly once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Clapping_Cheering_09.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the choices container holds a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are registered as clickable; the icon view is
        // passed separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }


    // start code for navigation drawer

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }

    /**
     * Home and About leave this screen after stopping a playing clip and clearing any countdown;
     * Rate and Share open other apps and leave playback as it is. Every item closes the drawer and
     * returns true, which marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Clapping_Cheering_09.this, ActivityMain.class);
                startActivity(intent);
                // Only a playing clip is stopped here; a paused clip is left paused.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player must be prepared again before start() can be called.
                    // prepareAsync() does this in the background, so a quick tap on play right
                    // after a stop may come before preparation finishes and is then ignored.
                    mp.prepareAsync();
                }
                // Cancelling without nulling is enough here: setSelection(0) moves the spinner
                // back to Off, and the Off branch of onItemSelected then clears the field and
                // hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Clapping_Cheering_09.this, AboutApp.class);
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
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app; if no app handles it, the exception
                    // branch shows a toast instead of letting startActivity crash.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Clapping_Cheering_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the target app on each share.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        // Reached for every item, including ids not handled above.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner Custom : TImer
    private ArrayList<CustomItem> getCustomList() {
        // Reassigns the field as well as returning it. The labels must match the strings compared
        // in onItemSelected, and Off must stay first.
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
     * Maps the chosen label to a countdown length. Off cancels and hides the row; every other
     * label cancels any running countdown, shows the row and starts a new timer. That timer's
     * onFinish starts the clip if it is prepared, takes looping from the checkbox, then resets the
     * spinner to Off. A label matching no branch leaves state unchanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (customItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 100 ms is added to the length, so a tick that arrives a few milliseconds late
                // still floors to the expected second; the first tick sees about 15100 ms and one
                // second later about 14100 ms, showing 00:15 then 00:14.
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // For 15100 ms toMinutes gives 0 and toSeconds gives 15, so the view reads
                        // 00:15; the default locale decides which digits are used.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        // The countdown ends by restoring the default text, then starting playback
                        // the same way the play card does.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Nothing plays if preparation has not finished, for example right after a
                        // stop whose prepareAsync is still running.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to Off fires onItemSelected again, which nulls the finished
                        // timer and hides the countdown row.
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
                // Same flow as the 15 s branch with 30100 ms; the first tick formats as 00:30.
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // For 60100 ms toMinutes gives 1 and toSeconds gives 60, which becomes 0 after the
                // mod, so the first tick reads 01:00.
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 seconds, which becomes 0 after the mod, so the
                // first tick reads 02:00.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 0 seconds after the mod, so the first tick reads
                // 05:00.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms is the longest choice; its first tick reads 15:00, and minutes stay
                // below 60 for every entry in the list, so the minute mod never changes the value.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
     * Clearing the selection does nothing, so any running countdown carries on.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles every control card and icon by view id. Each branch that leaves for another sound or
     * category screen first stops a playing clip and clears any countdown. Favourites opens its
     * screen and leaves playback running, and Reset relies on onDestroy instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playSoundCard:
                // start() on a paused clip resumes from the paused position; looping is set right
                // after start from the checkbox state.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                // Also catches a paused clip, which is not playing but has a position above zero,
                // e.g. paused at 3000 ms; a clip that is prepared but never started sits at
                // position 0 and is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the loop box are cleared too, and unchecking the box fires
                    // onCheckedChanged, which swaps the loop icon back.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    // Pausing keeps mpPrepared true, so the play card can resume without preparing
                    // again.
                    mp.pause();
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen from its own intent and finishes the current instance; the
                // old instance's onDestroy releases its player while the new one loads the clip
                // again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(Clapping_Cheering_09.this, Favourites.class));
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
                Intent homeIntent = new Intent(Clapping_Cheering_09.this, ActivityMain.class);
                startActivity(homeIntent);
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
                // The interstitial is shown only if already loaded, and the next sound screen is
                // started right after either way.
                if (interstitialAd.isAdLoaded() ){ interstitialAd.show(); }
                else { Log.d("TAG", "The FAN interstitial wasn't loaded yet."); }
                startActivity(new Intent(Clapping_Cheering_09.this, Clapping_Cheering_10.class));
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
                // Opens the preceding sound in the same category.
                Intent previousSoundIntent = new Intent(Clapping_Cheering_09.this, Clapping_Cheering_08.class);
                startActivity(previousSoundIntent);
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
                // Returns to the category list screen.
                Intent categoryIntent = new Intent(Clapping_Cheering_09.this, Clapping_Cheering_Main.class);
                startActivity(categoryIntent);
                break;
        }
    }

    /**
     * Reads the checkbox directly rather than the isChecked argument; both agree because this
     * listener is registered only on checkBox1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback, then cancels the countdown so its onFinish cannot call start() on the
        // player once it has been released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, so this comes after every other use of mp
        // in this method.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Each ad object is destroyed if it was created, and super.onDestroy runs last.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
