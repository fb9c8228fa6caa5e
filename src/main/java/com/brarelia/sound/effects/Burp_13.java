/*
 * Plays one remote burp clip with play, pause, stop and reset controls, a loop checkbox, and a
 * countdown spinner that starts the clip when the count ends. onCreate builds the MediaPlayer and
 * prepares it on a single worker thread while a progress bar shows on the UI thread. The volatile
 * mpPrepared flag is set by that thread and by the OnPreparedListener, and it gates every start
 * call. Each stop path clears the flag and calls prepareAsync, so the listener sets it again. The
 * activity also shows a banner ad and a native banner ad, hosts a navigation drawer and opens
 * neighbouring sound screens; onDestroy cancels the countdown and releases the player and both
 * ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity acts as the listener for drawer items, spinner selections, card and icon clicks and
 * the loop checkbox; onClick and onNavigationItemSelected both dispatch on the view or item id.
 */
public class Burp_13 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote address of the clip; it is parsed into a Uri and passed to setDataSource only once,
     * in onCreate, so a change here takes effect on the next creation of the activity.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private DrawerLayout drawerlayout;

    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;

    private MediaPlayer mp;
    /**
     * Volatile because the worker thread in onCreate writes it and UI-thread handlers read it. It
     * is true only between a finished prepare and the next stop, and every mp.start() in this
     * class first checks it.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds at most one running countdown; each spinner branch cancels and clears the previous one
     * before it creates a new one.
     */
    private CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;

    /**
     * Item order is the spinner position order, and position 0 must stay "Off" because every reset
     * path calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private final String TAG = Burp_13.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_13);

        // The ad SDK is initialized before the banner and native ads below are created and loaded.
        AudienceNetworkAds.initialize(this);
        //Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The native banner loads asynchronously; its views are built later by inflateAd, from
        // onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // This listener is what sets the flag again after the stop paths call prepareAsync; the
        // first, blocking prepare on the worker thread sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The single-thread executor runs this one job: show the progress bar, prepare the player,
        // then hide the bar and report failure.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the main thread, so visibility changes are posted
                // back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.prepare() blocks while the remote file is fetched, so it runs on
                // this worker thread and not the UI thread.
                // AudioAttributes exist only from API 21, so older devices skip this block and
                // rely on setAudioStreamType below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // Any exception leaves mpPrepared false; the UI runnable below then shows the
                // error toast and the play card does nothing.
                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_13.this, Uri.parse(mpUrl));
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after prepare has either finished or failed, so the flag read here is final
                // for this attempt.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Example: with no network, setDataSource or prepare throws IOException,
                        // the flag stays false and the user sees the toast.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Checkbox loop and status Icon
        checkBox1 = findViewById(R.id.checkBox1);
        ic_loop = findViewById(R.id.ic_loop);

        // Countdown timer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList assigns the field itself and returns the same list, so customList and the
        // adapter share one list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Burp_13.this, customList);
        // Spinner wiring is skipped when the layout lacks the view; the spinner is still used
        // unchecked in the stop and reset paths.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Sound Player Buttons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseSoundCard = findViewById(R.id.PauseCard);
        CardView stopSoundCard = findViewById(R.id.StopCard);
        CardView resetSoundCard = findViewById(R.id.ResetCard);

        // Footer Navigation Icons
        ImageView previousSoundIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextSoundIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and footer icon goes to the single onClick, which picks the action by view
        // id.
        playSoundCard.setOnClickListener(this);
        pauseSoundCard.setOnClickListener(this);
        stopSoundCard.setOnClickListener(this);
        resetSoundCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previousSoundIcon.setOnClickListener(this);
        nextSoundIcon.setOnClickListener(this);

        checkBox1.setOnCheckedChangeListener(this);

        // side header
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above the drawer's other children so its items receive
        // touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as the checked entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner with its placement id from resources, attaches a listener, and
     * starts an asynchronous load.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, this.getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores callbacks for any ad object other than the current nativeBannerAd, so
                // only the one loaded here is shown.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view: clears any earlier view registration, inflates the layout
     * into the container, fills in the ad's text and registers the views for clicks and
     * impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Passing false keeps inflate from attaching the view; it is added to the container
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);

        // The ad-choices view goes at index 0 of a container that is emptied first, so it is that
        // container's only child.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to ad clicks; the icon view is
        // passed separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About stop playback and reset the countdown before leaving; Share and Rate
        // leave the player and timer as they are.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Stopping puts the MediaPlayer into a state where it must be prepared again, so
                // the flag is cleared and prepareAsync re-arms it through the listener.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner back to position 0 triggers the "Off" branch of
                    // onItemSelected, which clears the timer field and hides the time row.
                    customSpinner.setSelection(0);
                }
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

            case R.id.nav_share:
                // Plain-text share with a fixed subject and message, offered through the system
                // chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme needs an installed store app; without one, startActivity
                    // throws ActivityNotFoundException and the toast below is shown.
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The drawer closes for every item, handled or not, and returning true marks the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The display names here are matched literally in onItemSelected, so renaming a label needs
     * the same change there; a label with no match does nothing.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item is read from the adapter view and compared by name rather than by
        // position.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();

        // "Off" only cancels and drops the countdown and hides the time row; it does not stop a
        // clip that is already playing.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // Each timed branch follows the same steps: cancel any running countdown, show the time
        // row, start a new countdown that ticks each second, and when it finishes play the clip
        // and return the spinner to "Off".
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick, delivered right after start, read 15100 ms,
            // which shows "00:15" instead of "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60; example: 15100 ms gives 0
                    // minutes and 15 seconds, so "00:15".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                // On finish the display goes back to the default text, the clip starts only if
                // prepared, and looping follows the checkbox at that moment.
                public void onFinish() {
                    //time Finish.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the player is not prepared when the count ends, the countdown finishes
                    // silently and only the spinner is reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to position 0 runs the "Off" branch, which clears myCountDownTimer
                    // and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: the first tick shows "00:30", and the later ticks count down once a
            // second.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                public void onFinish() {
                    //time Finish.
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and 60 seconds modulo 60 gives 0, so the first tick
            // shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                public void onFinish() {
                    //time Finish.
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                public void onFinish() {
                    //time Finish.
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                public void onFinish() {
                    //time Finish.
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: the first tick shows "15:00"; every listed length is under an hour, so
            // the minute modulo never wraps.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  // set the time to texview
                }

                public void onFinish() {
                    //time Finish.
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

    /**
     * A spinner always has a selection here, so there is nothing to reset.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set from the checkbox when play is pressed; toggling the checkbox
                // later changes only the icon, not the looping of a clip already playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps mpPrepared true, so the play card resumes from the paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stops when the clip is playing, or when it is paused mid-clip, meaning prepared
                // with a position above zero; example: paused at 800 ms matches, while a prepared
                // clip never started does not.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The player is re-prepared right after stopping so the play card can start it
                    // again. Looping and the loop checkbox are cleared only when something was
                    // actually playing or paused mid-clip.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled even when nothing was playing, and the display and
                // spinner go back to their defaults.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Reset restarts this screen with its own intent and finishes this instance, so
                // onDestroy releases the player and the new instance fetches the clip again.
                intent = getIntent();
                startActivity(intent);
                finish();
                break;

            // The footer and drawer navigation paths stop playback and reset the countdown, then
            // start the next screen without finishing this one.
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
                startActivity(new Intent(Burp_13.this, Burp_Main.class));
                break;

            // Favourites opens without touching the player or the countdown, so a running clip or
            // count keeps going.
            case R.id.favoriteIcon:
                startActivity(new Intent(Burp_13.this, Favourites.class));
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
                startActivity(new Intent(Burp_13.this, ActivityMain.class));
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
                // Opens the previous sound screen in the sequence.
                startActivity(new Intent(Burp_13.this, Burp_12.class));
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
                // Opens the next sound screen in the sequence.
                startActivity(new Intent(Burp_13.this, Burp_14.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox state directly to swap the loop icon; it has no effect on the player.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the clip, cancel the countdown, release the player, destroy both
        // ads, then call super.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; a later creation of this screen builds
        // and prepares a new one.
        mp.release();
        // Each ad is destroyed only if it was created, so a failed onCreate does not cause a null
        // dereference here.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
