/*
 * Plays one door bell sound fetched from a remote URL, either at once or when a countdown picked
 * in a spinner runs out, and loops it when the checkbox is ticked. onCreate starts banner, native
 * banner and interstitial ad loads, then prepares the MediaPlayer on a background thread while a
 * progress bar shows. The volatile mpPrepared flag is shared between that thread, the player's
 * prepared callback and the UI thread, and every start call checks it. Each countdown's onFinish
 * starts playback and sets the spinner back to "Off". Handlers that leave for another screen first
 * stop and re-prepare the player and cancel the countdown, and onDestroy releases the player and
 * the ads.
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
 * The activity is its own listener for drawer items, spinner selection, view clicks and the loop
 * checkbox, so each of those callbacks is one method that branches on a view id, a menu item id or
 * a spinner label.
 */
public class Door_Bell_09 extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Row that holds the countdown text. It is made visible when a duration is picked and made
     * invisible when "Off" is picked.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written by the executor thread after a blocking prepare and by the onPrepared callback after
     * prepareAsync, and read on the UI thread, hence volatile. It is cleared just before every
     * stop so that no start call runs on a player that is between stop and the end of its next
     * prepare.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private CheckBox checkBox1;
    /**
     * Holds at most one countdown. It is nulled only in the "Off" branch of onItemSelected, so a
     * cancelled timer can still be referenced here until the spinner returns to "Off".
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;

    /**
     * Shown while the sound is being fetched and hidden once the background prepare ends, whether
     * it succeeded or not.
     */
    private ProgressBar myProgressBar;

    // Audience Network ads
    private com.facebook.ads.InterstitialAd interstitialAd;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Tag for every log call in the ad listeners.
     */
    private final String TAG = "Door_Bell_09";

    /**
     * Remote source for setDataSource. A network or server failure shows only as mpPrepared
     * staying false, which leads to the toast in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout. The click, checkbox and drawer setup
        // call methods on the found views without null checks.
        setContentView(R.layout.door_bell_09); // Layout to XML

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // FAN "Audience Network" Banner Ad implementation
        adView = new AdView(Door_Bell_09.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // FAN "Audience Network" Native Banner Ad implementation
        loadNativeBanner();

        // FAN "Audience Network" interstitial Ad implementation
        // Instantiate an InterstitialAd object
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener(){

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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
        // The interstitial loads asynchronously. It is shown only from the next-sound icon, and
        // only if isAdLoaded reports true by then.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


        // MediaPlayer implementation
        myProgressBar = findViewById(R.id.myProgressBar);
        // One player serves the whole life of the activity. Stop paths re-prepare it instead of
        // creating a new one, and only onDestroy releases it.
        mp = new MediaPlayer();
        // This callback fires after the prepareAsync calls in the stop and navigation paths, and
        // it is how mpPrepared becomes true again after a stop. The first, synchronous prepare
        // sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the sound is fetched over the network, so it runs on a
        // single-thread executor, and every view change is posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {

            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes exists only from API 21, so older devices skip it and rely on
                // the stream type set just below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any exception here leaves mpPrepared false. The catches only print the trace,
                // and the final UI runnable turns the failure into a toast.
                try {
                    // Load the sound from the server and prepare it synchronously on this background thread
                    if (mp != null)
                    {
                        mp.setDataSource(Door_Bell_09.this, Uri.parse(mpUrl));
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
                } catch(Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The toast is the only visible sign of a failed load. Play and countdown
                        // starts do nothing afterwards because they all check mpPrepared.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Spinner implementation for custom Icon
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order matters: position 0 is "Off", which is what every setSelection(0) call in
        // this class returns to.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Initiate other views to build UI
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon. Whether playback loops is read from the
        // checkbox each time a start happens.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // View Listener implementation
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        // All four cards and five icons use this activity as click listener, so onClick tells them
        // apart by view id.
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        // Buttons Implementation ImageView
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        // Click Listener action implement
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // Implement Navigation Drawer with icons
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar_view = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar_view);

        // Raises the navigation view above its siblings in the drawer layout, so that it is drawn
        // and receives touches on top of the content.
        navView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar_view,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Creates the native banner and starts an asynchronous load. The ad is only placed on screen
     * later, when onAdLoaded passes it to inflateAd.
     */
    private void loadNativeBanner()
    {

        // FAN "Audience Network" ad implementation
        nativeBannerAd =
                new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Set listeners for the NativeAd
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        Log.e(TAG, "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                        // Race condition, load() called again before last ad was displayed
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            // Drops a load callback for an ad object other than the one currently
                            // held in nativeBannerAd, so only the current request gets rendered.
                            return;
                        }
                        // Inflate Native Ad into Container
                        inflateAd(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Native ad impression logged!");
                    }
                };

        // Returns at once. The inflation work happens in the listener's onAdLoaded.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }


    //Inflate the Native Ad View
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration of this ad before the new views are registered at
        // the end of this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the Ad Container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and then added explicitly, so each call
        // adds one more child to the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Empties the choices container before adding the options view at index 0, so repeated
        // inflation leaves only one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button start an ad click. The icon and the label
        // texts are displayed but not registered as clickable.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }



    // Back closes the open drawer first
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does back fall through
        // to the default behaviour.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    // Navigation Drawer menu item
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About start a new screen without finishing this one, so they silence the sound
        // and cancel the countdown first. Share and Rate leave playback and the countdown as they
        // are.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(Door_Bell_09.this, ActivityMain.class);
                startActivity(homeIntent);
                // A stopped MediaPlayer must be prepared again before it can start. mpPrepared is
                // cleared first, and onPrepared sets it back once the asynchronous prepare
                // completes.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    // The timer was running, so the spinner is on a non-zero position. Moving it
                    // to 0 changes the selection, and onItemSelected then takes the "Off" branch,
                    // which nulls the timer and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:

                Intent aboutIntent = new Intent(Door_Bell_09.this, AboutApp.class);
                startActivity(aboutIntent);
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text send wrapped in a chooser, so the user picks the receiving app.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
            case R.id.nav_rate: {
                // If no installed app handles the market URI, startActivity throws
                // ActivityNotFoundException, and the catch turns it into a toast instead of a
                // crash.
                try {
                    Intent RateIntent = new Intent(Intent.ACTION_VIEW);
                    RateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(RateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // The drawer closes after any item. Returning true marks the item as the selected one.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    // Custom iconView set for the spinner
    private ArrayList<CustomItem> getCustomList() {
        // Also assigns the customList field, not just the return value. The labels must match the
        // exact strings compared in onItemSelected, because a label with no matching branch starts
        // no timer.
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
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    // Spinner and Timer controlled countdown function is implemented
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The branch is chosen by the selected item's label, not by its position, so the adapter
        // order and the label text must stay in step.
        CustomItem clickItem = (CustomItem)adapterView.getSelectedItem();
        String clickItemName = clickItem.getSpinnerItemName(); // Get the value of single item click

        // "Off" cancels and forgets any countdown and hides the time row. This branch is also
        // reached through the setSelection(0) calls in onFinish and the stop paths.
        if (clickItemName.equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Each duration branch first cancels the existing countdown, so at most one timer ever
            // runs. Changing the choice mid-count restarts from the new duration.
            if (clickItemName.equals("15sec")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with 1000 ms ticks: the extra 100 ms keeps the first tick, taken a few
                // milliseconds after start, at 15 whole seconds. toSeconds gives 15 and toMinutes
                // gives 0, so the view reads "00:15" instead of dropping to "00:14".
                this.myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }
                    // When the countdown finishes, the prank sound starts
                    public void onFinish() {
                        // Sequence at expiry: reset the display, start the sound if prepared, with
                        // looping taken from the checkbox at this moment rather than when the
                        // duration was picked, then return the spinner to "Off". That last step
                        // runs the "Off" branch, which nulls this timer and hides the time row.
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
                        if (mpPrepared && checkBox1.isChecked()) {
                            // If the load failed, mpPrepared is false and neither branch runs. The
                            // countdown then ends silently apart from the earlier toast.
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
            // The duration checks are separate ifs rather than else-ifs. Because the labels are
            // distinct, exactly one of them matches any given name.
            if (clickItemName.equals("30sec")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms: the first tick computes 30 seconds with 0 minutes, which formats as
                // "00:30".
                this.myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }
                    // When the countdown finishes, the prank sound starts
                    public void onFinish() {
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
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
            if (clickItemName.equals("1min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1, and toSeconds gives 60, which is 0 after % 60. The
                // first tick therefore shows "01:00".
                this.myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Use for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }

                    public void onFinish() {
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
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
            if (clickItemName.equals("2min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: 2 minutes, and 120 % 60 = 0 seconds, so the display starts at "02:00"
                // and counts down through "01:59".
                this.myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }
                    // When the countdown finishes, the prank sound starts
                    public void onFinish() {
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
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
            if (clickItemName.equals("5min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: 5 minutes and 300 % 60 = 0, so the display starts at "05:00".
                this.myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }
                    // When the countdown finishes, the prank sound starts
                    public void onFinish() {
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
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
            if (clickItemName.equals("15min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: 15 minutes and 900 % 60 = 0, so the display starts at "15:00". The
                // minutes % 60 would only wrap for durations of an hour or more, and none is
                // offered.
                this.myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String stringDigit = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // set the time view
                        timeView.setText(stringDigit);
                    }
                    // When the countdown finishes, the prank sound starts
                    public void onFinish() {
                        timeView.setText(Door_Bell_09.this.getResources().getString(R.string.txt_default_time_en));

                        // Prank Mode implementation is here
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


    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.playSoundCard:
                // The loop choice is read when the card is pressed. After a pause, start resumes
                // from the paused position rather than from the beginning.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause acts only while the sound is playing, so pressing it on an idle player
                // does nothing.
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stops when the sound is playing, or when it is prepared with a position past 0,
                // which is the paused case. A freshly prepared player at position 0 is left alone,
                // so no needless re-prepare happens. Unticking the checkbox also switches the icon
                // back through onCheckedChanged.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also aborts a pending countdown, so the delayed sound cannot fire after the
                // user pressed stop.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this same activity and finishes the current one. onDestroy releases
                // the player, and the new instance fetches and prepares the sound from scratch
                // with every control back at its default.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }


                // This screen is not finished, so it stays in the back stack with a silenced,
                // re-preparing player.
                Intent intent_previous = new Intent(Door_Bell_09.this, Door_Bell_Main.class);
                startActivity(intent_previous);
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation targets, Favourites is opened without stopping
                // playback or cancelling the countdown.
                Intent favorites = new Intent(Door_Bell_09.this, Favourites.class);
                startActivity(favorites);
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent intent_home = new Intent(Door_Bell_09.this, ActivityMain.class);
                startActivity(intent_home);
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_media_previous = new Intent(Door_Bell_09.this, Door_Bell_08.class);
                startActivity(intent_media_previous);
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // checking if the Facebook interstitial is loaded or not and trying to show it.
                if(interstitialAd.isAdLoaded()) {
                    interstitialAd.show();

                }
                else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent intent_media_next = new Intent(Door_Bell_09.this, Door_Bell_10.class);
                startActivity(intent_media_next);
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here. The loop flag itself is applied at the next start from the
        // play card or a countdown's onFinish.
        if(checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // The player is stopped and the countdown cancelled before release, so a pending onFinish
        // cannot call start on a released player.
        if(mp.isPlaying()){
            mp.stop();
        }
        if(myCountDownTimer != null) {
            timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again. This is the last use of mp in the
        // activity's life.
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
        // The superclass is destroyed only after the player, timer and all three ads have been
        // cleaned up.
        super.onDestroy();
    }
}
