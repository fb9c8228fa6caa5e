/*
 * Plays one remote cough sound on a screen where the user can play, pause, stop or loop it, or
 * delay playback with a countdown picked from a spinner. onCreate starts the Audience Network
 * banner and native banner ads, builds a MediaPlayer and prepares it on a background thread, and
 * the shared mpPrepared flag tells the UI handlers whether start() may be called. Picking a time
 * in onItemSelected creates a CountDownTimer whose onFinish starts playback and sets the spinner
 * back to "Off". Most handlers that open another screen first stop a playing clip and cancel any
 * timer, calling prepareAsync after each stop() so the same player can play again.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Women_Cough_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener  {
    /**
     * Remote audio source; it is read once, by the background task in onCreate, as the player's
     * data source.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-cough%2Fwomen_cough_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and released only in onDestroy, so every handler in between uses
     * this same instance.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is volatile because the background thread and the
     * prepared callback write it, while click, timer and menu handlers read it on the main thread.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * At most one countdown is kept here. Each timer branch cancels the old one before starting a
     * new one, and the "Off" branch sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Filled by getCustomList; its order fixes spinner positions, so position 0 is always "Off".
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds the countdown text. It is shown while a timer runs and hidden again when "Off" is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;

    //Meta
    private final String TAG = Women_Cough_07.class.getSimpleName();
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, since every view lookup, ad
        // containers included, reads from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_07);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Meta; Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Meta; NativeBanner
        loadNativeBanner();

        // The progress bar is shown only while the background task is preparing the remote clip.
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // prepare() below does not use this callback, but the stop paths call prepareAsync, and
        // this is what sets the flag back to true once that finishes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network stream blocks until data arrives, so it runs on its own thread
        // and the main thread stays responsive; view changes are posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views can only be changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Called on the main thread to show the progress bar.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices rely on the stream type
                // set further down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes
                                    .Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {
                    // mp was assigned before this task was submitted, so the null check only
                    // matters if that order changes.
                    if (mp != null) {
                        mp.setDataSource(Women_Cough_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until enough of the remote file is buffered. Any
                        // failure leaves mp unprepared; the error is logged and a toast is shown.
                        mp.prepare();
                        // Reached only when prepare() returns normally; any exception skips this
                        // line, leaving the flag false for the check that follows.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException er) {
                    // Each catch only prints the stack trace. The user learns of the failure from
                    // the toast posted after the try block.
                    er.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Views can only be changed on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Called on the main thread to stop the progress bar.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The spinner drives the delayed-play timer; its listener is this activity's
        // onItemSelected.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Only wired up when the layout actually contains the spinner. The other views below are
        // used without such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box changes only the loop icon; looping itself is applied the next time
        // playback is started.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon shares one listener, onClick, which tells them apart by view id.
        PlaySoundCard.setOnClickListener(this);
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

        // Raises the navigation view above its siblings in the drawer layout, so it is drawn on
        // top and receives touches first.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry, since this screen is reached from the home flow.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Builds the native banner ad and starts loading it. The listener only logs events, except
     * onAdLoaded, which hands the ad to inflateAd.
     */
    private void loadNativeBanner() {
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

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for an ad object other than the one held in the field, so a
                // stale load cannot inflate views.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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
        // The listener is attached through the load config, so it receives events for this load
        // request only.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner views inside the container from the loaded ad's metadata, then
     * registers them so the SDK can track clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with attachToRoot false and then calling addView gives the ad view the
        // container's layout params, while the add stays an explicit step.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView into the ad choices container.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view must be built with the same ad and layout it describes.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps exactly one options view in the choices container, even if this
        // runs more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the social context and
        // sponsored label are not registered.
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * A back press first closes an open drawer; only when the drawer is closed does it leave the
     * screen.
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
     * Handles drawer menu picks. Home and About stop a playing clip and cancel any timer before
     * leaving, while Rate and Share leave playback untouched.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home: {
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // After stop() a MediaPlayer has to be prepared again before it can start. So the
                // flag drops to false here and comes back through the prepared callback set in
                // onCreate. A paused clip is not stopped.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The cancelled timer is not set to null here; setSelection(0) routes back through
                // the "Off" branch of onItemSelected when it changes the selection, and that
                // branch does it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_about: {
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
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
            case R.id.nav_rate: {
                // Opens the store page through a market URI. Devices with no app to handle it
                // throw ActivityNotFoundException, which becomes a toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share: {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // A chooser lets the user pick the sharing app every time instead of using a
                // stored default.
                startActivity(android.content.Intent.createChooser(intent, "Share with:"));
                break;
            }
        }

        // The drawer closes after any item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Supplies the spinner entries in display order. Their names are matched literally in
     * onItemSelected, so renaming an entry here without changing it there leaves that choice doing
     * nothing.
     */
    private ArrayList<CustomItem> getCustomList() {
        // Also assigns the field, so the field and the returned list are the same object.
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
     * Runs when the spinner selection changes, including the programmatic reset to "Off" made by
     * timers and stop paths. "Off" cancels and clears the timer; each duration replaces any
     * running timer with a new one. Example: "30sec" cancels a running 15-second timer and starts
     * a 30100 ms countdown.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Obtener el elemento seleccionado
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();

        // Verificar si el elemento seleccionado tiene nombre "Off"
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            // El elemento seleccionado tiene nombre "Off", cancela el CountDownTimer si existe
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the countdown row's space, so other views do not move when it is
            // hidden.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick, which lands just after start, at the full
                // value: near 15080 ms, toSeconds truncates to 15 and the text reads 00:15, not
                // 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from the remaining milliseconds. Example: 75000
                        // ms gives 1 minute and 75 % 60 = 15 seconds, so "01:15".
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        // The countdown text goes back to the default string from resources once
                        // the timer ends.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Uses the same rule as the play card: if the clip is not prepared when
                        // time runs out, nothing plays and no error is shown.
                        if (mpPrepared && checkBox1.isChecked() == true) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Resetting to "Off" makes the spinner call onItemSelected again, which
                        // nulls the finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (selectedItem.getSpinnerItemName().equals("30sec")) {
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30 seconds plus 100 ms, so the first tick still shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked() == true) {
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
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms; the first tick formats as 1 minute and 60 % 60 = 0 seconds, so
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked() == true) {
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
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms, so the first tick shows "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked() == true) {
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
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms, so the first tick shows "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked() == true) {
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
                // Cancelar CountDownTimer si ya existe uno
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms; 900 seconds is 15 minutes and 900 % 60 = 0, so the first tick shows
                // "15:00". The minutes % 60 step matters only from an hour up, which no choice
                // here reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked() == true) {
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

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() is called only when the flag is set; a tap during loading or
                // re-preparation does nothing. Looping is set from the checkbox right after each
                // start.
                if (mpPrepared && checkBox1.isChecked() == true) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and the prepared state, so the next play tap resumes
                // from here.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Also covers a paused clip, or one that has finished, by testing whether the
                // prepared player has moved past position 0. Each stop needs the re-prepare that
                // follows, and it also turns looping and the loop checkbox off.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen from its own intent. The new instance runs onCreate again
                // with a fresh player and download, and onDestroy of this one releases the old
                // player.
                startActivity(getIntent());
                finish();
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling a timer, unlike the
                // other navigation icons.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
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
                // Goes back to the category list after the same stop and timer reset used by the
                // home icon.
                Intent categoryIntent = new Intent(this, Women_Cough_Main.class);
                startActivity(categoryIntent);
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
                // The previous and next icons open the neighbouring sound screens in the numbered
                // sequence.
                Intent previousSoundIntent = new Intent(this, Women_Cough_06.class);
                startActivity(previousSoundIntent);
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
                Intent nextSoundIntent = new Intent(this, Women_Cough_08.class);
                startActivity(nextSoundIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument; both give the same state,
        // and only the icon changes here.
        if (checkBox1.isChecked() == true) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped and then released at the end of this method. After release() the player cannot
        // be used again, so this must stay the last use of mp.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled so that its onFinish cannot try to start a player that has
        // already been released.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed only if they were created, to free their views and
        // listeners along with the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
