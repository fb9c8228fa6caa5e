/*
 * Plays one remote burp clip with play, pause, stop, loop and delayed-start controls, and shows a
 * banner ad and a native banner ad. onCreate prepares the shared MediaPlayer on a background
 * thread and records success in mpPrepared. Every start path, the play card and each timer's
 * onFinish, checks that flag before calling start. The timer spinner drives the single
 * CountDownTimer in myCountDownTimer: picking a duration replaces any running timer, and its
 * finish plays the clip and resets the spinner to item 0, which runs the "Off" branch that clears
 * the timer. Navigation handlers stop a playing clip and re-prepare it asynchronously, and
 * onDestroy releases the player and both ads.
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

public class Burp_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote address handed to setDataSource in onCreate; the clip is streamed rather than
     * bundled, so it only becomes playable when the request succeeds.
     */
    String mpUrl = "https://storage.example/burp/burp_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private DrawerLayout drawerlayout;

    /**
     * Holds the only countdown; each duration branch of onItemSelected cancels and nulls the
     * previous timer before storing a new one, and the "Off" branch leaves it null.
     */
    private CountDownTimer myCountDownTimer;

    private Spinner customSpinner;
    /**
     * Spinner entries from getCustomList; onItemSelected matches them by display name, so the
     * labels there and the string checks there must stay in step.
     */
    private ArrayList<CustomItem> customList;

    private MediaPlayer mp;
    /**
     * Written on the loader thread and in the OnPreparedListener, read on the UI thread; volatile
     * makes those writes visible to the UI checks. It is false while the player loads or
     * re-prepares after a stop, and every start call waits on it because MediaPlayer only accepts
     * start once prepared.
     */
    private volatile boolean mpPrepared;

    /**
     * Loop choice is read only at the moment playback starts; toggling it mid-clip does not change
     * looping, since setLooping runs only in the start and stop paths.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    private LinearLayout LL_TimeView;
    private TextView timeView;

    private AdView adView;

    private ProgressBar myProgressBar;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Burp_08";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_08);
        // The ad SDK is initialised before either ad object is created and loaded.
        AudienceNetworkAds.initialize(this);
        // The banner is added to its container before loadAd, so it fills in place when the
        // request returns.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The native banner loads asynchronously; its views are built only in onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // One player instance serves the whole activity and is released only in onDestroy.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by stop and navigation, setting the flag back so
        // play and timers work again without reloading the source.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking setDataSource and prepare once, keeping
        // network I/O off the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so visibility changes are posted
                // from this executor task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the background thread. Play and the timers do not start it
                // before prepare finishes.
                // AudioAttributes exist only from Lollipop onward. Older devices rely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure while setting the source or preparing is only logged; mpPrepared
                // stays false, which the final UI step turns into a toast and which keeps every
                // play path from calling start.
                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker thread until the player is ready or fails,
                        // which can take a while on a slow connection.
                        mp.prepare();
                        // Set directly once prepare returns without throwing.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e ){
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Runs whatever the outcome: hides the progress bar and reports failure when the
                // flag is still false.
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
        // getCustomList also assigns customList itself; this assignment stores the same list
        // again.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Selections are handled by this activity's onItemSelected.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Each toggle swaps the loop icon through onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All four cards and the five icons route to onClick, which switches on the view id.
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
        // Raising the drawer above its siblings lets its items receive touches.
        navigationView.bringToFront();
        // The toggle ties the toolbar's menu icon to the drawer; syncState matches the icon to the
        // drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner from the placement string and requests it; the listener decides when
     * its views are built.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores a load for any ad object other than the one currently held in the field,
                // so a stale callback cannot build views.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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
     * Builds the native banner's views: clears earlier interaction registration, inflates the row
     * into the container, adds the AdChoices control, fills the text fields from the ad, then
     * registers the tappable views. Each call appends another inflated row to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so layout params come from
        // the container while addView does the insertion.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices control is built for this ad and placed first in its container after
        // clearing any earlier one.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and call-to-action react to taps; the icon is passed separately as the
        // media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the activity handle
        // back normally.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About launch another screen without finishing this one, so they first stop a
        // playing clip and cancel any countdown; resetting the spinner to item 0 then runs
        // onItemSelected's "Off" branch, which nulls the timer and hides the time row.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Only a clip that is playing is stopped; a paused clip keeps its position.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once; mpPrepared stays false until the
                    // OnPreparedListener runs.
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share through the system chooser; playback and the timer are left
                // running.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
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
            case R.id.nav_rate:
                // A market: URI needs an app that handles it; without one startActivity throws and
                // a toast reports it.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The drawer closes for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Builds the seven timer choices; position 0 is "Off", which each timer's onFinish and the
     * stop paths return to with setSelection(0).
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
        // The branch is chosen from the selected item's name alone; position and id are not used.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            // Cancel the current timer and hide the LL_TimeView
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null; // Reset the timer instance to null
            }
            // INVISIBLE keeps the time row's space in the layout.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Each duration branch repeats the same steps with a different length; the names are
            // distinct, so at most one of these blocks runs per call.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with a 1000 ms interval: the first tick sees just under 15100 ms, which
                // still truncates to 15 s and reads 00:15, and the label counts down from there.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds both come from truncating millisUntilFinished, each
                        // taken modulo 60; for example 75000 ms gives 1 min and 75 % 60 = 15 s,
                        // shown as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    // On expiry: reset the label, start the clip if prepared with looping from the
                    // checkbox as read now, then return the spinner to item 0 so onItemSelected
                    // clears this timer and hides the time row.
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
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern with 30100 ms, so the first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms truncates to 60 s, that is 1 min and 0 s, so the first tick reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 120 s, 2 min and 0 s, so the first tick reads 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 300 s, 5 min and 0 s, so the first tick reads 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
                // Cancel the current timer and show the LL_TimeView
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null; // Reset the timer instance to null
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 900 s, 15 min and 900 % 60 = 0 s, so 15:00; the minutes modulo
                // 60 would wrap at an hour, which no listed duration reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
        }
    }

    /**
     * Nothing happens when the selection is cleared; the timer keeps its state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // Every click listener set in onCreate lands here, chosen by view id.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing until mpPrepared is true; start resumes a paused clip from its
                // position, and setLooping applies the checkbox state at this moment.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while playing; in other states the tap is ignored.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // Stop returns the player to the prepared state through prepareAsync. It also clears
            // looping and the loop box, but only if the clip was actually playing or paused
            // mid-clip.
            case R.id.StopCard:
                // With the flag set, a position above zero catches a paused clip; the flag is
                // tested first, so an unprepared player is never asked for its position.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled and the spinner reset even when no clip was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this instance;
                // onDestroy then releases the player and ads, and the new instance loads the clip
                // again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // This icon, the home icon and both media arrows stop a playing clip and reset any
                // countdown before starting their target screen, without finishing this one.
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
                startActivity(new Intent(this, Burp_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without touching playback or the timer.
                startActivity(new Intent(this, Favourites.class));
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
                // Neighbouring clips are separate activities; previous leads to Burp_07 and next
                // to Burp_09.
                startActivity(new Intent(this, Burp_07.class));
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
                startActivity(new Intent(this, Burp_09.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than isChecked; with checkBox1 the only button
        // registered here, the two agree. The icon only shows the choice, which takes effect at
        // the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // A playing clip is stopped and the countdown cancelled before release, so no timer finish
        // reaches the player afterwards.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release frees the player; this activity creates no new one, so mp is not used after this
        // point.
        mp.release();
        // Both ads are destroyed only when they were created, guarded by the null checks.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
