/*
 * Plays one remotely hosted sound clip on a screen with play, pause, stop and reset controls, a
 * loop checkbox and a delay timer that starts playback when it runs out. onCreate loads a banner
 * ad and a native banner ad, and prepares a shared MediaPlayer on a background thread while a
 * progress bar is shown. It also makes this activity the one listener for the spinner, checkbox,
 * cards, icons and navigation drawer. The volatile flag mpPrepared is set once preparation
 * finishes and cleared after every stop(), and every start() call is gated on it. The home, about,
 * category, previous and next routes stop the player, re-prepare it asynchronously and cancel the
 * timer; onDestroy releases the player and both ads.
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

public class Animal_Sound_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio source. It is parsed into a Uri and handed to the player only once, during the
     * background setup in onCreate, so changing it later has no effect on this instance.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/animal-sounds%2Fanimal_sounds_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag taken from the runtime class's simple name, used by the native ad listener.
     */
    private final String TAG = Animal_Sound_12.this.getClass().getSimpleName();


    //    --------Navigation drawer----------
    private DrawerLayout drawerlayout;


    /**
     * Shown while the background thread prepares the player and hidden afterwards, whether
     * preparation succeeded or failed.
     */
    private ProgressBar myProgressBar;
    /**
     * Single player shared by every control, timer and navigation handler. It is created in
     * onCreate and released in onDestroy, so it must not be used after onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player is in a prepared state that allows start(). It is written from
     * the background thread and from the prepared callback and read on the UI thread, which is why
     * it is volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Timer choices for the spinner; onItemSelected matches their labels as strings.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    /**
     * The one pending delay timer, or null. Every duration branch cancels the previous timer
     * first, so at most one countdown runs.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Loop setting, read each time playback starts; toggling it does not change a sound that is
     * already playing.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Row holding the countdown text; visible only while a duration is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_12);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // The banner placement id comes from a string resource. The view is added to its container
        // before loadAd, so the ad has a place to render.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner loads asynchronously and is only inflated once its listener reports a
        // successful load.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread before the background task starts, so the field
        // is non-null for every handler wired below.
        mp = new MediaPlayer();
        // This callback covers the prepareAsync calls made after stop(). It reopens the gate for
        // the play card and for timer finishes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });

        // A single-thread executor runs the data-source setup and the blocking prepare off the UI
        // thread. View changes inside the task go through runOnUiThread.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted rather than set directly, because this code runs on the executor
                        // thread.
                        myProgressBar.setVisibility(View.VISIBLE);


                    }
                });


                // Background work here

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());

                // The data source must be set before prepare. If any step throws, mpPrepared stays
                // false, so the play card and timer finishes do nothing.
                try {
                    if (mp != null) {

                        mp.setDataSource(Animal_Sound_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; until it returns, mp is not ready and the play
                        // button and timers skip start().
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // State and argument errors are only logged, with no message to the user.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // I/O failures while opening or preparing the source arrive as IOException and
                    // produce the connection toast.
                    showConnectionError();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure while preparing shows a short message. The Toast is posted
                    // to the UI thread.
                    showConnectionError();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs after the try in every case, so the progress bar is hidden even
                        // when preparation failed.
                        myProgressBar.setVisibility(View.GONE);

                    }
                });

            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so the field and the returned list are the
        // same object.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            // With this activity as listener, the spinner's initial selection of "Off" runs
            // through onItemSelected, which hides the countdown row.
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping itself is applied when playback
        // starts.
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

        // Every card and icon shares onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


//        *---------------------- Start Navigation Bar Methods --------------------------------

        // Initialize Navigation Drawer

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

//        *************** Custom Toolbar *********//
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationView.bringToFront();

        // The toggle links the toolbar's drawer button to the drawer. syncState runs after the
        // listener is added so the indicator matches the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Marks home as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

//        ------------------- End navigation Bar methods ------------------------

    }

    /**
     * Can be called from any thread: the background setup calls it, so the toast is posted to the
     * UI thread.
     */
    private void showConnectionError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The field is assigned before the listener is built because onAdLoaded compares the loaded ad
     * against it. onDestroy later destroys the same object.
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

            // A load failure is only logged, and the native container stays empty.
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Unregistering first detaches any views from an earlier registration before the freshly
     * inflated views are registered at the end.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

        // The view is inflated with attachToRoot false and then added explicitly. The returned
        // view is therefore the layout's root, which the cast expects to be a LinearLayout.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing before adding keeps a single AdOptionsView if this method runs again.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the MediaView
        // is passed as the icon view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }


//    This method for navigation drawer...
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a press with the drawer closed reaches the
        // default back handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent iMain = new Intent(this, ActivityMain.class);
                startActivity(iMain);

                // stop() leaves the player unable to start. prepareAsync returns it to prepared in
                // the background, and the prepared callback sets the flag again, so this screen
                // can still play when the user comes back to it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling keeps the timer's onFinish from starting playback later.
                // setSelection(0) goes through onItemSelected's "Off" branch, which nulls the
                // field and hides the row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.nav_about:

                Intent iAbout = new Intent(this, AboutApp.class);
                startActivity(iAbout);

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
            case R.id.nav_share:

                // Share wraps a plain-text send intent in a chooser. Nothing is stopped here, so
                // playback and any timer continue.
                Intent iShare = new Intent(Intent.ACTION_SEND);
                iShare.setType("text/plain");
                String iShareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                iShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                iShare.putExtra(Intent.EXTRA_TEXT, iShareBody);

                startActivity(Intent.createChooser(iShare, "Share with:"));

                break;
            case R.id.nav_rate:
                // If no app handles the store link scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

        }
        // Runs for every item, including ids not handled above. Returning true marks the item as
        // handled and selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Order matters: index 0 must be "Off" because every reset calls setSelection(0). The labels
     * must stay in step with the string checks in onItemSelected.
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

        // The branch depends only on the selected item's label string, not on its position.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickItem.getSpinnerItemName();
        // "Off" is reached by user choice and by every setSelection(0) after a finish, a stop or
        // navigation away. It cancels any timer, clears the field and hides the countdown row.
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
                // CountDownTimer calls onTick right away with the full 15100 ms, shown as 00:15.
                // The extra 100 ms absorbs late ticks: one arriving a few ms late at about 14095
                // ms left still shows 00:14, where a 15000 ms total would leave about 13995 ms and
                // show 00:13.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Both conversions truncate. Seconds modulo 60 stay in the range 0 to 59,
                        // and minutes never exceed 15 with these durations.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    // Resets the display, starts the sound only if prepared (taking the loop
                    // setting at this moment), then returns the spinner to "Off", which clears the
                    // timer field.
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

            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick of 00:30, with the same 100 ms margin against late
                // ticks.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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

            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
                // shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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

            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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

            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }


                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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

            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and toSeconds 900, and 900 % 60 is 0, so the first
                // tick shows 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
    }

    /**
     * Required by the listener interface; nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

        // One handler for every card and icon, chosen by view id.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play is ignored until the player is prepared. start() then resumes from a paused
                // position or begins again, with looping taken from the checkbox.
                if (!mpPrepared)
                    break;
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause acts only while playing. mpPrepared stays true, so the next press of play
                // resumes from the paused position.
                if (mp.isPlaying())
                    mp.pause();
                break;

            case R.id.StopCard:
                // Stop acts while playing, or while paused partway through (prepared with a
                // position past 0). It re-prepares asynchronously, turns looping off and unchecks
                // the box, which also swaps the loop icon through onCheckedChanged.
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
                // Reset relaunches this screen with its own intent and finishes the current one.
                // The old instance's onDestroy releases the player, and the new instance downloads
                // and prepares the clip again.
                startActivity(getIntent());
                finish();

                break;

            case R.id.previousIcon:

                // Same stop-and-re-prepare sequence as the drawer's home item, run before leaving
                // for the category list.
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

                Intent categoryIntent = new Intent(this, Animal_Sounds_Main.class);
                startActivity(categoryIntent);

                break;

            case R.id.favoriteIcon:

                // Favourites opens without stopping the sound or cancelling the timer.
                Intent iFavorites = new Intent(this, Favourites.class);
                startActivity(iFavorites);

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

                Intent iHome = new Intent(this, ActivityMain.class);
                startActivity(iHome);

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
                // The previous-media icon opens Animal_Sound_11 after stopping playback and the
                // timer.
                Intent imediaPreviousIcon = new Intent(this, Animal_Sound_11.class);
                startActivity(imediaPreviousIcon);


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
                // The next-media icon opens Animal_Sound_01 after the same stop-and-cancel steps.
                Intent imediaNextIcon = new Intent(this, Animal_Sound_01.class);
                startActivity(imediaNextIcon);
                break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box directly rather than the isChecked argument. Only the icon changes here;
        // the loop flag reaches the player at the next start().
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // The player is released before teardown so the sound does not continue after the screen
        // is gone.
        mp.release();
        // Cancelling the timer keeps its onFinish from calling start() on the player that was just
        // released.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Each ad object is destroyed only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
