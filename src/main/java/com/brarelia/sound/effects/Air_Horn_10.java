/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset controls, a delayed
 * start and a loop toggle, next to a banner ad, a native banner ad and a navigation drawer.
 * onCreate prepares the MediaPlayer on a background thread and records readiness in the shared
 * mpReady flag. Every play path checks that flag before calling start. A spinner selection starts
 * a CountDownTimer whose onFinish plays the clip and resets the spinner to its first item, which
 * then cancels and hides the countdown. Leaving through the drawer's home or about entries, or
 * through the home, previous-clip, next-clip or back icons, first stops playback, re-prepares the
 * player asynchronously and cancels any countdown.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Air_Horn_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;

    /**
     * Remote audio address. onCreate parses it with Uri.parse and hands it to setDataSource, so a
     * change here only takes effect at the next onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/air-horn%2Fair_horn_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * The only player for this screen. It is created in onCreate, reused across stop and
     * re-prepare cycles, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player is prepared and may be started. It is volatile because the
     * preparation thread writes it and UI-thread handlers read it. Each stop sets it false before
     * prepareAsync, and the prepared listener sets it back to true.
     */
    private volatile boolean mpReady;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * Holds the running countdown, or null. Each new selection cancels the old countdown first, so
     * this field holds at most one at a time.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Spinner items built by getCustomList. Position 0 must stay the "Off" item, because every
     * reset calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Row that shows the countdown text. Selecting "Off" hides it.
     */
    private LinearLayout LL_TimeView;
   private AdView adView;

    // FACBOOK
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = "Air_Horn_10";
    //FACBOOK


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise each lookup
        // returns null.
        setContentView(R.layout.air_horn_10);

        // FACEBOOK ADS
        AudienceNetworkAds.initialize(this);

        // FACEBOOK BANNER_ADS
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // FACEBOOK NATIVE_BANNER_ADS
        loadNativeBanner();

        // LOADING
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created here on the UI thread, then configured and prepared on the executor thread
        // below.
        mp = new MediaPlayer();
        // Fires after prepareAsync, which the stop and navigation paths call after stop(). The
        // blocking prepare further down sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpReady = true;
            }
        });
        // A single worker thread runs the blocking network preparation, so the UI thread does not
        // wait while the remote file is fetched.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // background thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI thread
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        // mpUrl is read here as a remote URI. If setDataSource or prepare throws,
                        // the player stays unprepared, the stack trace is printed and a toast is shown.
                        mp.setDataSource(Air_Horn_10.this, android.net.Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the remote source is ready or an error is thrown.
                        // On success the flag is set, which lets Play and the timers start the
                        // clip.
                        mp.prepare();
                        mpReady = true;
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

                // Runs after the try whatever the outcome, so the progress bar is hidden once
                // preparation ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI Thread work here
                        myProgressBar.setVisibility(View.GONE);
                        // The toast appears only when preparation failed. For example, an
                        // IOException from an unreachable server leaves mpReady false and shows
                        // it.
                        if (!mpReady) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });



        //TIMER SPPENER
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        final CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The adapter and listener are attached only if the spinner exists in the layout. When the
        // spinner reports its initial position 0, the "Off" branch runs and hides the countdown
        // row.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }



        // SPEAKER LOOP ON OF
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Each start reads the checked state itself to
        // decide whether to loop.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // TIMER VIEW
        LL_TimeView = findViewById(R.id.LL_TimeView);

        timeView = findViewById(R.id.timeView);


        // INT CARDS %  LINERLAYOUT
        CardView playSoundCard= findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // CLICK LISTENER
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);



        // NAVIGATION MENU
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before the drawer toggle is bound to it
        // below.
        setSupportActionBar(toolbar);

        // Raises the drawer view in z-order so it draws and receives touches above the content.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar's toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Marks the home entry as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    // FACBOOK

    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create a NativeAdListener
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

            // Only this callback leads to UI work. The other callbacks just log.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Callbacks for any ad other than the one in the field are ignored. This way a
                // stale load cannot inflate views for an ad that was replaced or cleared.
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

        // load Ads into NativeBannerAd Object
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
        );

    }

    /**
     * Builds the native banner UI from the loaded ad's metadata and registers it for clicks. Only
     * onAdLoaded calls it, for the current ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so each call appends one
        // more ad row to the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first, so the AdChoices container holds exactly one options view, at index 0.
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

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable. The icon goes into
        // the media view slot.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    //  NAVIGATION MENU
    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Only when the drawer is closed does it fall through to
        // the default back behavior.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
          drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each entry starts its screen or intent. Afterwards the drawer is closed and true is
        // returned, so the item shows as selected.
        switch (item.getItemId()) {
            //nav_menu
            case R.id.nav_home:
                // The next screen starts before playback stops. stop followed by prepareAsync
                // returns the player to a startable state, with mpReady false until the prepared
                // listener fires.
                startActivity(new Intent(Air_Horn_10.this, ActivityMain.class ));
                if(mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                // While a countdown runs the spinner sits on a non-zero item. setSelection(0)
                // therefore fires the "Off" branch, which nulls the field and hides the row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Air_Horn_10.this, AboutApp.class ));
                if(mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market URI opens the store app. If no app handles it,
                // ActivityNotFoundException is caught and a toast is shown instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Air_Horn_10.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                // createChooser lets the user pick the target app for the plain-text share.
                startActivity(Intent.createChooser(intent, "Share with:" ));
                break;         
        }
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }



    //  TIME SPINNER

    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the field and returns it. The order here fixes the spinner positions, and each
        // label must match a string compared in onItemSelected.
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

        // The item comes from the spinner's current selection, not from position. Labels are
        // compared as strings, so a label with no match starts no timer.
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();
        String sName = selectedItem.getSpinnerItemName();
        if (sName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // "Off" cancels and clears any countdown and hides the row, but it does not stop a
            // sound that is already playing.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Each label check is a separate if, but the labels all differ, so at most one branch
            // runs per selection.
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {


                        // Minutes modulo 60 and seconds modulo 60, zero-padded. For example, 65000
                        // ms gives 1 % 60 = 1 and 65 % 60 = 5, so the text is "01:05".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    // Plays only if the player is prepared, looping per the checkbox at this
                    // moment. It then resets the spinner to "Off", which clears this timer from
                    // the field and hides the row.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // If preparation failed, or a re-prepare is still pending, the countdown
                        // ends without sound.
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
                            mp.start();
                            mp.setLooping(false);
                        }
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
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {


                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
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
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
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
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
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
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(300100, 1000) {


                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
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
                // START THE COUNTDOWN TIMER
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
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
     * Nothing to do here. The "Off" item, not an empty selection, is what cancels the countdown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // ON_CACRDS % ICONS_CLICK_LISTENER
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Branches on the clicked view's ID. Every branch that leaves for another screen, except
        // favourites, first stops playback and resets any countdown.
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Clicks before preparation finishes, or while a re-prepare is pending, do
                // nothing.
                if (!mpReady) {
                    break;
                }
                // start resumes from the paused position after Pause, or plays from the beginning
                // after a fresh prepare. Looping follows the checkbox at click time.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps both the position and mpReady, so a later Play resumes where it
                // stopped.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // This also covers the paused case. A prepared player whose position is above zero
                // gets stopped even though isPlaying is false.
                if (mp.isPlaying() || (mpReady && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpReady = false;
                    // After stop the player must be prepared again before start. prepareAsync
                    // returns at once, and the listener restores mpReady later.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance.
                // onDestroy then releases this player, and the new instance prepares its own.
                startActivity(getIntent());
                finish();
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous and next clips live in separate activities. This one is not
                // finished here, so its player stays allocated until it is destroyed.
                startActivity(new Intent(Air_Horn_10.this, Air_Horn_09.class ));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_10.this, ActivityMain.class ));
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_10.this, Air_Horn_11.class ));
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_10.this, Air_Horn_Main.class ));
                break;
            // Opens favourites without stopping playback or the countdown.
            case R.id.favoriteIcon:
                startActivity(new Intent(Air_Horn_10.this, Favourites.class ));
                break;
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here. Looping of a sound already playing stays as it is until the
        // next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped, the player released and any countdown cancelled before
        // destruction, so neither outlives the screen.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // release frees the player's native resources, and mp must not be called after it. The
        // countdown is cancelled in this same method so no onFinish reaches the released player.
        mp.release();
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        } 
        // Each ad object is destroyed only if it was created. loadNativeBanner assigns the native
        // one during onCreate.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
