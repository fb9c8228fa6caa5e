/*
 * Plays one sound effect streamed from a remote URL, with play, pause, stop and loop controls, an
 * optional delayed start, ad slots and drawer navigation to neighbouring sound screens. onCreate
 * wires everything: it requests the banner, native banner and interstitial ads, prepares a
 * MediaPlayer on a worker thread while a progress bar shows, fills the timer spinner and registers
 * this activity as the listener for clicks, the loop checkbox, the spinner and the drawer. The
 * volatile mpPrepared flag gates playback: every start checks it, and each stop that re-prepares
 * clears it before prepareAsync, so play is refused until the prepared listener sets it again. A
 * spinner choice builds a CountDownTimer whose finish starts playback and resets the spinner to
 * Off, navigation handlers halt sound and timer before leaving, and onDestroy releases the player
 * and the ads.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selection, view clicks and checkbox changes,
 * so each interface method below handles every widget of its kind on this screen.
 */
public class Hair_Clipper_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    /**
     * Parsed into a Uri and handed to setDataSource on the worker thread during onCreate, so a
     * change here only affects activity instances created afterwards.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written from the worker thread after prepare() and from the player's prepared callback, and
     * read on the UI thread before each start, so volatile makes a write on one thread visible to
     * the others.
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds at most one live timer: every spinner branch cancels and nulls the previous one before
     * building a new one, so two countdowns never run against the same time view.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Order matters: index 0 must stay "Off", because several handlers call setSelection(0) to
     * mean "no timer".
     */
    private  ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd ;
    private final String TAG = Hair_Clipper_03.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.hair_clipper_03);
        //================================================================================
        //=====================FAN AD (NEW_START)=========================================
        //================================================================================
        // Initialize the FAN Ad SDK
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        //================================================================================
        //=====================FAN AD (NEW_END)===========================================
        //================================================================================

        //================================================================================
        //=====================FAN AD (NEW_START)=========================================
        //================================================================================
        loadNativeBanner();
        // Loaded once per activity instance; it is shown only from the next-sound button, and only
        // if loading has finished by then.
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

         // Requested at creation so the ad has time to arrive before the user taps next; the
         // listener only logs, so a failed load just means nothing is shown.
         interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        //================================================================================
        //=====================FAN AD (NEW_END)===========================================
        //================================================================================

        myProgressBar = findViewById(R.id.myProgressBar);


        // Created on the UI thread so the field is set before any click handler can read it, even
        // though preparation happens later on the worker.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop and navigation paths, reopening the
        // playback gate once the stream is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Also fires after the synchronous prepare() below, so the flag may be set twice
                // on the first load; both writes set true.
                mpPrepared = true;
            }
        });
        // Prepare the player off the UI thread, showing the progress bar meanwhile
        Executor executor = Executors.newSingleThreadExecutor();
        // The worker runs one task: show the progress bar, configure and prepare the player, then
        // hide the bar and report failure.
        executor.execute(new Runnable() {
            @Override

            public void run() {


                // Views may only be changed on the UI thread, so visibility changes are posted
                // there from the worker.
                Hair_Clipper_03.this.runOnUiThread(new Runnable() {

                    public void run() {

                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });

                // AudioAttributes only exist from API 21 (Lollipop), so older devices skip this
                // and rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }


                try {
                    // The data source is set only once, here; later stops re-prepare the same
                    // source instead of setting it again.
                    if (mp != null) {
                        mp.setDataSource(Hair_Clipper_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks the worker until the remote file is buffered enough to play,
                        // which is why it cannot run on the UI thread.
                        mp.prepare();
                        // Reached only when prepare() returned normally; any exception skips it
                        // and leaves the flag false.
                        mpPrepared = true;

                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // --------------------------------------------------------------------------------


                Hair_Clipper_03.this.runOnUiThread(new Runnable() {

                    public void run() {

                        myProgressBar.setVisibility(View.GONE);
                        // The flag is still false only when preparation threw, so this toast is
                        // the single visible sign of a failed load.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);


        // Built once per activity; the adapter and the name matching in onItemSelected both depend
        // on this list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Hair_Clipper_03.this, customList);

        // Guards against a layout without the spinner; the timer handlers further down still use
        // customSpinner without this check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Hair_Clipper_03.this);

        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only swaps the loop icon; the player's looping flag is applied from the box each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon =findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon =findViewById(R.id.previousIcon);
        ImageView favoriteIcon =findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above sibling views so its items receive touches instead of the
        // content behind it.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(Hair_Clipper_03.this);
        // Marks Home as the selected drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //================================================================================
    //=====================FAN AD (NEW_START)=========================================
    //================================================================================
    private void loadNativeBanner() {
// Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Hair_Clipper_03.this, getResources().getString(R.string.meta_native_banner_ad));

// Create a listener to receive native ad events.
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

            // Fires on the SDK's callback; a load result is used only if it is the ad object this
            // activity holds, so a stale or foreign ad is never inflated.
            @Override
            public void onAdLoaded(Ad ad) {
// Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
// Only inflate the ad this activity requested
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Also covers onDestroy having run first: the field is still set then, but a
                    // different ad instance fails the identity check.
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
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the native banner from the loaded ad's metadata: it inflates the item layout into the
     * container, adds the choices view, fills the texts and registers the clickable views with the
     * SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before a new one is made below.
        nativeBannerAd.unregisterView();

        // Add the Native Banner Ad into the container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflated view is added explicitly on the next line, which
        // also gives back the typed LinearLayout.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is bound to both the ad and the outer ad layout.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The container is emptied first so repeated inflation never stacks several options views;
        // index 0 places it before any other child.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps; the icon is passed
        // separately as the media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //================================================================================
    //=====================FAN AD (NEW_END)===========================================
    //================================================================================

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch falls through to close the drawer and return true, so the selection is
        // always treated as handled.
        switch (item.getItemId()){
            case R.id.nav_about:
                startActivity(new Intent(Hair_Clipper_03.this,AboutApp.class));
                // Stopping moves the player out of the prepared state, so the flag is cleared and
                // prepareAsync re-arms it; the new activity is already started above.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) selects "Off", whose handler nulls the timer and hides the time
                // view.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(Hair_Clipper_03.this,ActivityMain.class));
                if (mp.isPlaying()) {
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

            case R.id.nav_share:
                // A plain-text send intent wrapped in a chooser, so the user picks which app
                // shares the text.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String share_body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share_intent.putExtra(Intent.EXTRA_TEXT, share_body);
                startActivity(Intent.createChooser(share_intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // A market URI needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException, which becomes a toast instead of a crash.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Hair_Clipper_03.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        // Runs for every menu item, including ones no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns the seven timer choices in display order; the item names double as keys for
     * onItemSelected, so renaming one here means renaming it there too.
     */
    private ArrayList<CustomItem> getCustomList() {
        // Replaces the field as well as returning the list, so the field and the adapter share one
        // list instance.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner itself rather than by position, so matching goes by item
        // name, not index.
        CustomItem clickedItem = (CustomItem)parent.getSelectedItem();
        // Only one name matches, so at most one branch runs; "Off" cancels any running countdown
        // and hides the time view without starting playback.
        if(clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick at 00:15: 15100 ms gives 15 seconds after
            // truncation even if a few milliseconds pass before the tick fires, whereas 15000
            // could show 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Formats the remaining time as mm:ss, e.g. 75000 ms gives 1 minute and 75 %
                    // 60 = 15 seconds, so "01:15".
                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
                }
                // When the countdown ends, the display is reset and playback starts only if the
                // player is prepared; if it is not, the countdown ends silently.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The checkbox is read at finish time, not when the timer was chosen, so
                    // toggling loop during the countdown still takes effect.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning the spinner to "Off" runs onItemSelected again, which nulls the
                    // finished timer and hides the time view.
                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms shows 00:30 first, then counts down once per second.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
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
            };

            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes = 1 and 60 % 60 = 0 seconds, so the first tick reads
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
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
            };

            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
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
            };

            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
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
            };

            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives toMinutes = 15 and 900 % 60 = 0 seconds, so the first tick reads
            // "15:00"; the % 60 on minutes never matters here since no choice reaches an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(formattedTime);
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
            };

            myCountDownTimer.start();
        }


    }

    /**
     * No action is needed, because clearing the selection leaves any running timer as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Cases are matched on view ids, so each control registered in onCreate needs a case here
        // or falls to default.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Plays only when prepared; the loop flag is copied from the checkbox at this
                // moment, and a press while still loading does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause is applied only during playback; the prepared state and position are kept,
                // so the next play resumes from here.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test also catches a paused player: prepared with a position past zero
                // means it has played and needs a reset, while a freshly prepared, never-started
                // player is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparing in the background lets the prepared callback reopen the gate,
                    // so play works again without reloading the activity.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which puts the loop icon back in step.
                    checkBox1.setChecked(false);
                }
                // Stop also ends any pending countdown, and setSelection(0) clears the timer
                // through the "Off" branch.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching the same intent and finishing this instance gives a fresh player,
                // timer and ads; onDestroy of this instance releases the old ones.
                startActivity(getIntent());
                finish();

                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Sound and timer are halted before leaving so nothing keeps playing behind the
                // next screen.
                startActivity(new Intent(Hair_Clipper_03.this, Hair_Clipper_Main.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Hair_Clipper_03.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Hair_Clipper_03.this, Hair_Clipper_02.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The interstitial is shown only if it finished loading; either way the next
                // activity is started right after, so navigation never waits for the ad.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(Hair_Clipper_03.this, Hair_Clipper_04.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Hair_Clipper_03.this, Favourites.class));
                break;

            default:
                break;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox rather than isChecked, which gives the same value inside this
        // callback.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }
    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: playback and countdown are halted, then the player
        // is released, then each ad is destroyed.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, so any callback reaching mp later would
        // act on a released object; the timer is cancelled above to keep its finish from doing so.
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
        // The superclass call comes last so every resource owned by this activity is freed while
        // the activity is still intact.
        super.onDestroy();
    }
}
