/*
 * Plays one remote audio clip with play, pause, stop and loop controls, plus an optional countdown
 * that starts the clip when it runs out, a navigation drawer, and banner and native banner ads.
 * onCreate prepares the shared MediaPlayer on a background thread and sets the volatile mpPrepared
 * flag, which every play path checks before calling start. Stop and navigation handlers stop the
 * player, clear the flag and call prepareAsync, and the prepared listener sets the flag again.
 * Each timer choice from the spinner builds a CountDownTimer whose finish plays the clip and
 * resets the spinner to position 0, which leads back into the "Off" branch. onDestroy releases the
 * player and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, clicks on the control
 * cards and icons, and the loop checkbox, so each handler below dispatches on a view or item id.
 */
public class Screaming_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the one active countdown; every timer branch cancels and nulls the previous one before
     * creating its own, so at most one runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Wraps the countdown text; hidden when "Off" is selected and shown when a timer starts.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList; position 0 must stay "Off" because every reset calls
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;
    /**
     * The single player for this activity: prepared once from mpUrl in onCreate, prepared again
     * after each stop, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is prepared and may be started. It is written from the executor thread
     * and from the prepared callback and read on the UI thread, hence volatile; every stop sets it
     * false before prepareAsync.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    /**
     * Remote source given to setDataSource; prepare fetches it over the network, so an unreachable
     * source leaves mpPrepared false and shows the connection error toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    // banner ad
    private AdView adView;
    // native banner ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Screaming_06.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_06);

        // Initialize Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is added to banner_container before the load request, so the ad appears
        // there when it arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView); // Add the ad view to your activity layout
        adView.loadAd(); // Request an ad

        //Load the Ad
        this.loadNativeBanner();


        // progress bar here.
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the executor task is submitted, so mp is already set
        // when the background run method reads it.
        mp = new MediaPlayer();
        // Restores the flag when a prepareAsync, issued after a stop, completes; until then the
        // play paths do nothing.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare the media player on a background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // prepare() blocks while the remote file is fetched, so it runs off the UI thread. Until
        // it finishes, mpPrepared stays false.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // run on ui thread here to make (visibility = true)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the UI thread because views must not be changed from the
                        // executor thread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist from API 21 onward; the stream type set below is applied
                // on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Screaming_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the remote file is ready; if it throws, the flag is not set
                        // here and stays false.
                        mp.prepare();
                        // Set directly so playback is allowed as soon as prepare returns, without
                        // depending on the prepared listener.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only exceptions not caught above reach here. All four types are only logged;
                    // the progress bar is hidden and the toast shown afterwards.
                    e.printStackTrace();
                }


                //  run on ui thread here to make (visibility = false)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This task is posted after the try block in every case, so the progress
                        // bar is hidden whether preparation succeeded or failed; the toast appears
                        // only on failure.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // Set up the timer spinner with a custom adapter
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also stores its list in the customList field; the adapter renders those
        // items with their icons.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Screaming_06.this, customList);

        // Apply the adapter to the spinner
        if (customSpinner != null) {
            // Attaching the adapter makes the spinner report its initial position 0, which lands
            // in the "Off" branch and hides LL_TimeView at startup.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox state is read each time playback starts to choose looping; its own listener
        // only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);


        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);



        // Four control cards and then five navigation icons, all sent to onClick.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above the content so its items get the touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Screaming_06.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as the current one in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    /**
     * Requests a native banner ad; only a successful load does any work, by passing the ad to
     * inflateAd, and every other callback just logs.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.meta_native_banner_ad));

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
                // Ignore callbacks for any ad other than the current one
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

        // load the ad.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native ad's views inside native_banner_ad_container, fills them with the ad's
     * text and registers which views respond to clicks. The layout is inflated with attachToRoot
     * false and then added explicitly, so each call adds one more child to the container.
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
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps exactly one options view; index 0 places it before any other child
        // of the choices container.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case handles one drawer item; other ids just close the drawer, and true is returned
        // so the tapped item is shown as selected.
        switch (item.getItemId()) {
            case R.id.nav_share:
                // A plain-text share sent through a chooser, so the user picks the target app each
                // time.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\n"+
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n"+
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                try {
                    // The market scheme needs an app store; without one startActivity throws
                    // ActivityNotFoundException, which is turned into a toast.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Screaming_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped MediaPlayer cannot start again until prepared, so the flag is cleared
                // and prepareAsync started; the prepared listener sets the flag again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels a running timer and resets its text; when the selection changes,
                // setSelection(0) runs the "Off" branch, which nulls the timer and hides the time
                // view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // Same stop and re-prepare steps as the home item, before the about screen covers
                // this one.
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the seven timer choices. onItemSelected matches these labels as exact strings, so
     * renaming one here needs the same change there. Also assigns the field it returns.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Get the selected item
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();
        // Dispatches on the chosen label: "Off" cancels any timer and hides the time view; each
        // other label replaces the running timer with a new one of its length. A label with no
        // branch does nothing.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 100 ms over the label because toSeconds truncates: the first tick reports about
                // 15100 ms and shows 00:15, whereas starting at exactly 15000 a first tick just
                // below it would show 00:14.
                int timerMillis = (15100);
                // Ticks once a second on the UI thread to refresh timeView.
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    // On expiry the text resets and, if prepared, the clip starts, looping as the
                    // checkbox is at that moment; if not prepared nothing plays. The spinner then
                    // returns to "Off".
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // play the sound when the timer runs out
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving back to position 0 fires the "Off" branch, which nulls
                        // myCountDownTimer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();

            }
            if (selectedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30 seconds plus the same 100 ms margin, so the first tick shows 00:30.
                int timerMillis = (30100);
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // play the sound when the timer runs out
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
            if (selectedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 % 60 is 0, so the
                // first tick shows 01:00.
                int timerMillis = (60100);
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // play the sound when the timer runs out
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
            if (selectedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: toMinutes gives 2, toSeconds gives 120, 120 % 60 is 0, so the first
                // tick shows 02:00; one tick later about 119100 ms shows 01:59.
                int timerMillis = (120100);
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // play the sound when the timer runs out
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
            if (selectedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: first tick shows 05:00.
                int timerMillis = (300100);
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // play the sound when the timer runs out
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
            if (selectedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: toMinutes gives 15 and 900 % 60 is 0, so the first tick shows 15:00;
                // the minutes modulo 60 only matters past an hour, which no choice reaches.
                int timerMillis = (900100);
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    // Each of the six timer branches repeats this finish logic, so a change to
                    // what happens on expiry has to be made in all of them.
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play acts only once prepared; taps while preparing do nothing. On a paused
                // player start resumes from the paused position. Looping is set only here and on
                // timer expiry, so ticking the box mid-playback does not change the current
                // playback.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pause keeps the position so a later Play resumes; when nothing is playing this
                // does nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The loop checkbox is cleared only when something was playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop the player needs preparing again, so the flag drops and
                    // prepareAsync begins; Play stays inert until the prepared listener sets the
                    // flag. Looping and the checkbox are both cleared.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending timer, so the clip will not start later on expiry.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes this instance, whose
                // onDestroy releases the player and ads; the new instance prepares the clip from
                // scratch.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // Playback and any timer are stopped before opening the list screen; this activity
                // is not finished, so it stays on the back stack.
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
                startActivity(new Intent(this, Screaming_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the timer, so a playing clip or
                // running countdown continues.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:

                // Same stop, re-prepare and timer reset as the other navigation icons, then the
                // main screen is opened.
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
            case R.id.mediaPreviousIcon:
                // Stops playback and the timer, then opens the previous clip's screen.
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
                startActivity(new Intent(this, Screaming_05.class));
                break;
            case R.id.mediaNextIcon:
                // Stops playback and the timer, then opens the next clip's screen.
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
                startActivity(new Intent(this, Screaming_07.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; whether the clip loops is decided the next time playback
        // starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {

        // Playback stops and the timer is cancelled first, so no onFinish can reach the player
        // after release; then the player and both ads are released before the superclass call.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
            // After release mp must not be used again.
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
