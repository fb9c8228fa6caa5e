/*
 * An activity that streams one remote sound clip and lets the user play, pause, stop or loop it,
 * or start it after a countdown picked from a spinner, alongside drawer navigation to other
 * screens and three kinds of ads. onCreate builds the ads, prepares the MediaPlayer on a
 * background thread, and registers this activity as the listener for the spinner, the loop
 * checkbox, the control cards and the drawer. The player and the mpPrepared flag are shared by
 * every handler: nothing starts playback unless the flag is true, and each path that stops
 * playback clears the flag and calls prepareAsync so the prepared listener can set it again.
 * Spinner index 0 ("Off") is the idle state, and moving the spinner back to it is how a countdown
 * is torn down. onDestroy stops and releases the player and destroys the ads.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Man_Cough_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener  {
    //Remote URL of the sound file
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_3.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Single player reused for the whole life of the activity; after stop() it must be prepared
     * again before start() works.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started; written on the background preparing thread and by the
     * prepared callback, and read on the UI thread, hence volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the first blocking prepare runs and hidden once it ends, whether it succeeded or
     * not.
     */
    private ProgressBar myProgressBar;
    /**
     * The one active countdown, or null; every timer branch cancels the previous timer before
     * creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Shows the remaining time as mm:ss while a countdown runs and is reset to the default time
     * string afterwards.
     */
    private TextView timeView;

    /**
     * Loop choice; it is read at each start, so changing it during playback does not affect the
     * clip already playing.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Container for timeView; visible while a countdown is selected and hidden by the "Off"
     * branch.
     */
    private LinearLayout LL_TimeView;

    private AdView adView;
    private LinearLayout nativeAdView;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Container the native banner view is added to once the ad loads.
     */
    private NativeAdLayout nativeAdLayout;

    private Spinner customSpinner;
    /**
     * Spinner entries from getCustomList; index 0 must stay "Off" because resets call
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    //Navigation drawer
    private DrawerLayout drawerlayout;

    private final String TAG = Man_Cough_03.class.getSimpleName();

    /**
     * Builds the screen in this order: ads, background preparation of the player, spinner, loop
     * checkbox, control cards and navigation drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_03);

        //AD FUNCTIONS ARE IMPLEMENTED --> BANNER, INTERSTITIAL, NATIVE_BANNER
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //method to load native banner Ad
        loadNativeBanner();

        //Interstitial Ad
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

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

        // Load the interstitial ad with its listener
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //method to show the mp PROGRESSBAR
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Sets the flag again after each prepareAsync issued by the stop paths, which is
                // what re-enables the play button and the timer start.
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks until the remote stream is ready, so it runs on a single
        // background thread instead of the UI thread. View changes are posted back with
        // runOnUiThread because views may only be touched on the UI thread.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        // The only task on this executor: show the spinner, prepare the player, then report the
        // result on the UI thread.
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });
                //Media player code...

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes must be applied before the data source is prepared; they
                    // are only set where the API exists, while setAudioStreamType below is called
                    // on every version.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if(mp !=null) {
                        mp.setDataSource(Man_Cough_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the stream is ready or fails; any exception skips the flag
                        // assignment, leaving mpPrepared false for the check that follows.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure is only logged here; the user-facing message comes from the UI
                    // runnable below, which sees the flag still false.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch(Exception e)
                {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag may have been set either by the line after prepare() or by the
                        // prepared listener; either way a true value suppresses the error toast.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Timer spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so the returned list and the
        // field are the same object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Man_Cough_03.this, customList);

        // The adapter and selection listener are attached only when the layout provides the
        // spinner.
        if(customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Media player
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon shares this activity's onClick, which dispatches on the view id.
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
        // Raises the navigation view above its siblings in the drawer layout so it draws on top of
        // the content.
        navView.bringToFront();

        // Ties the toolbar's drawer icon to opening and closing the drawer, using the two strings
        // as accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);

    }


    /**
     * Creates a native banner ad and requests it; the listener inflates it into the layout only
     * when the load succeeds.
     */
    private void loadNativeBanner(){
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks that do not belong to the current nativeBannerAd instance, so
                // a stale ad is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore callbacks for any other ad instance
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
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
     * Inflates the native banner layout into its container, fills it with the ad's text, and
     * registers which views count as ad clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister first in case you're reusing a view container
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The choices container is cleared before the options view is added at index 0, so it
        // never holds more than one choices icon.
        AdOptionsView adOptionsView = new AdOptionsView(Man_Cough_03.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are registered as clickable; the icon view is
        // passed separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIconView, clickableViews);
    }

    //MENU BAR FUNCTIONS IMPLEMENTATION OF NAV DRAWER

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items; home and about also stop playback and reset any countdown before the
     * new screen starts.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Only a playing clip is stopped; a paused clip is left as is. After stop() the
                // flag is cleared and prepareAsync re-arms the player for a later start.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels the timer and moves the spinner back to "Off"; if the selection changes,
                // onItemSelected runs the "Off" branch, which nulls the timer and hides the time
                // view.
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent intentSend = new Intent(Intent.ACTION_SEND);
                intentSend.setType("text/plain");
                intentSend.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                // Plain-text share message handed to the system chooser.
                intentSend.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +" https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intentSend, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store page through the market scheme; if no installed app handles it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                break;

        }

        // The drawer closes for every item, including ids not handled above, and returning true
        // marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //ArrayList for Custom Item Spinner
    private ArrayList<CustomItem> getCustomList() {
        // Entry order defines spinner positions; "Off" must be first because the reset code
        // selects position 0.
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
     * Starts, replaces or cancels the countdown based on the selected entry's label, which must
     * match the strings in getCustomList exactly; a label matching no branch leaves any running
     * timer untouched.
     */
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

        // Reads the label from the selected item rather than using the position argument.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickName = clickItem.getSpinnerItemName();
        // The "Off" branch also runs after each reset to position 0, clearing the reference to a
        // cancelled or finished timer.
        if(clickName.equals("Off")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {

            if(clickName.equals("15sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms keeps the first tick on the full value: about 15100 ms
                // remaining gives toSeconds 15, shown as "00:15" instead of "00:14".
                myCountDownTimer = new CountDownTimer(15000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        // Formats the remaining time as mm:ss; for example, 299000 ms gives 4
                        // minutes and 299 % 60 = 59 seconds, shown as "04:59".
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    // At zero, the clip plays with the same loop rule as the play card, but only
                    // if the player is prepared; otherwise the countdown ends silently.
                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving back to "Off" runs the "Off" branch, which hides the time view
                        // and drops the finished timer.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickName.equals("30sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms makes the first tick show "00:30".
                myCountDownTimer = new CountDownTimer(30000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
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

            if(clickName.equals("1min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as "01:00".
                myCountDownTimer = new CountDownTimer(60000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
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

            if(clickName.equals("2min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms first shows "02:00".
                myCountDownTimer = new CountDownTimer(120000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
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

            if(clickName.equals("5min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms first shows "05:00".
                myCountDownTimer = new CountDownTimer(300000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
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

            if(clickName.equals("15min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, shown as "15:00"; the
                // minutes % 60 never wraps because this is the longest entry.
                myCountDownTimer = new CountDownTimer(900000+100, 1000) { // adjust the milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString((R.string.txt_default_time_en)));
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
     * No action is needed when the spinner loses its selection.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches every card and icon click; most navigation cases first stop a playing clip and
     * reset the countdown so nothing keeps sounding after the screen changes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set at start time from the checkbox; if the player is not prepared,
                // the tap does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause() keeps the position, so the next play tap resumes mid-clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Looping and the checkbox are reset only if the sound was playing or paused
                // mid-clip when stop was pressed. The countdown is cancelled whether or not
                // anything was playing.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false); //DISABLE MEDIA LOOP WHEN PRESSED STOP
                    //set default for CheckBox1 like loop is false
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled without being nulled here; the reset to position 0
                // triggers the "Off" branch, which does that.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with the same intent and finishes the current instance,
                // whose onDestroy releases the player and ads.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the countdown.
                startActivity(new Intent(this, Favourites.class));
                break;
            // Returns to the list screen after the same stop-and-reset steps as the other
            // navigation cases.
            case R.id.previousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Cough_Main.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                // Goes to the previous clip's screen after stopping playback and resetting the
                // timer.
                startActivity(new Intent(this, Man_Cough_02.class));
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }

                // Meta interstitial ad
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                startActivity(new Intent(this, Man_Cough_04.class));
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString((R.string.txt_default_time_en)));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; a clip already playing keeps its current looping setting
        // until the next start.
        if(checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback and cancels the timer before releasing the player, because isPlaying must not
     * be called on a released player; then destroys each ad object that was created.
     */
    @Override
    protected void onDestroy() {
        if(mp.isPlaying()) {
            mp.stop();
        }
        if(myCountDownTimer != null) {
            timeView.setText(getResources().getString((R.string.txt_default_time_en)));
            myCountDownTimer.cancel();
        }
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
