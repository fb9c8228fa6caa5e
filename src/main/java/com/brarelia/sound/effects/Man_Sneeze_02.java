/*
 * Plays one sound clip on a single screen. The clip is streamed from a remote address into a
 * MediaPlayer, and the user can play, pause, stop or loop it, or delay playback with a countdown
 * picked from a spinner. onCreate loads a banner ad and a native ad, prepares the player on a
 * background thread behind a progress bar, and routes every card, icon, spinner, checkbox and
 * drawer item to this activity's own listeners. The mpPrepared flag is shared by the loader
 * thread, the prepared callback, the buttons and the timers, and playback only starts while it is
 * true. Stopping or navigating away resets the player with stop and then prepareAsync, and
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

/**
 * The activity is its own listener for drawer items, spinner selections, clicks and checkbox
 * changes, so each callback below dispatches on the menu item id or the view id.
 */
public class Man_Sneeze_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Timer choices behind the spinner. onItemSelected matches on the item names as strings, and
     * the resets call setSelection(0), so position 0 must stay "Off".
     */
    private ArrayList<CustomItem> customList;

    /**
     * LL_TimeView wraps the countdown text and is visible only while a timer is running.
     * nativeAdView is reassigned each time a native ad is inflated.
     */
    private LinearLayout LL_TimeView, nativeAdView;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    private ImageView ic_loop;

    private MediaPlayer mp;
    /**
     * True only while mp can be started. The loader thread writes it and the UI thread reads it,
     * which is why it is volatile. Every stop-and-reprepare clears it, and the prepared listener
     * sets it again.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;

    /**
     * The current countdown, or null when none was started or "Off" cleared it. Any running timer
     * is cancelled before a new one is created.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;

    private ProgressBar myProgressBar;

    private AdView adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Man_Sneeze_02";

    /**
     * Remote audio source. The loader thread parses it into a Uri and hands it to the player. If
     * it cannot be reached, prepare throws, mpPrepared stays false and the connection toast
     * appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_02);

        // The ad SDK is initialised before any ad object below is created.
        AudienceNetworkAds.initialize(this);

        // A 50dp-high banner is added to its container before loadAd, so it fills in whenever the
        // ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner is requested separately and only drawn once its load callback fires.
        loadNativeBanner();

        // Prepare the sound on a background thread while the progressBar is shown
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread so the click handlers can reference it at
        // once. Until preparation succeeds, mpPrepared is false and the play paths do nothing.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop and navigation handlers. It sets the
        // flag again so the same clip can be replayed without reloading the screen.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single background thread keeps the blocking network prepare off the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Show ProgressBar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must run on the UI thread, so the worker posts them with
                        // runOnUiThread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21 (Lollipop). Older devices rely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                try {
                    if(mp!=null){
                        // setDataSource must come before prepare. prepare then blocks this worker
                        // thread until the remote file is ready or fails.
                        mp.setDataSource(Man_Sneeze_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        mp.prepare();
                        // The flag is also set here, so it becomes true as soon as a synchronous
                        // prepare returns without throwing.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every catch only prints the trace. Any failure leaves mpPrepared false, and
                    // the UI step below turns that into an error toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hide ProgressBar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // This check runs after every load attempt, whether it succeeded or
                        // failed. A failed load gets a toast, and the play buttons stay inert.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),
                                    "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // findViewById
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list is built before the adapter that displays it.
        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(Man_Sneeze_02.this, customList);

        // Registering this activity sends every later selection to onItemSelected, including the
        // programmatic setSelection(0) resets whenever they change the selection.
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // findViewById
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon here. Looping is applied when playback actually
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // findViewById
        LL_TimeView = findViewById(R.id.LL_TimeView);

        timeView = findViewById(R.id.timeView);

        // CardViews in the View
        CardView playSoundCard = findViewById(R.id.playSoundCard); // Play
        CardView pauseCard = findViewById(R.id.PauseCard); // Pause
        CardView stopCard = findViewById(R.id.StopCard); // Stop
        CardView resetCard = findViewById(R.id.ResetCard); // Reset

        // findViewById
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon); // MediaPrevious Icon
        ImageView homeIcon = findViewById(R.id.homeIcon); // Home Icon
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon); // MediaNext Icon
        ImageView previousIcon = findViewById(R.id.previousIcon); // previous Icon
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon); // favorite Icon

        // All cards and icons share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this); // Play
        pauseCard.setOnClickListener(this); // Pause
        stopCard.setOnClickListener(this); // Stop
        resetCard.setOnClickListener(this); // Reset

        previousIcon.setOnClickListener(this); // Previous Icon
        favoriteIcon.setOnClickListener(this); // Favorite Icon
        homeIcon.setOnClickListener(this); // Home Icon
        mediaPreviousIcon.setOnClickListener(this); // MediaPrevious Icon
        mediaNextIcon.setOnClickListener(this); // MediaNext Icon


        // findViewById
        drawerlayout = findViewById(R.id.drawer_layout); // DrawerLayout

        // NavigationView and Toolbar
        NavigationView mNavigationView = findViewById(R.id.nav_view); // NavigationView
        Toolbar mToolbar = findViewById(R.id.toolbar); // Toolbar

        // SetSupportActionBar ToolBar in Activity
        setSupportActionBar(mToolbar);
        // Brings the drawer view above the content so taps reach its items.
        mNavigationView.bringToFront();

        // Burger Icon Handler toggle on/off
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerlayout, mToolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        // The toggle is registered as a drawer listener so the burger icon follows the drawer.
        // syncState matches the icon to the drawer's current open or closed state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        // Listener For List Items
        mNavigationView.setNavigationItemSelectedListener(this);
        // Highlights Home in the drawer menu.
        mNavigationView.setCheckedItem(R.id.nav_home); // Mark the Home item as checked

    }

    /**
     * Requests one native banner ad with the listener defined below. The ad is drawn later, from
     * onAdLoaded, through inflateAd.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // On failure only a log line is written, and the native container stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Runs when the request succeeds. The identity check makes sure a callback for any
            // other ad object is ignored.
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Only inflate the ad that belongs to the current request
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd);
                }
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds the native banner view inside nativeAdLayout from the loaded ad's text fields and
     * registers it for clicks. It is called only from onAdLoaded, where the parameter has just
     * been checked to be the same object as the field.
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

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so repeated inflation leaves exactly one choices icon in the container.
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
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks. The MediaView is passed
        // as the ad's icon view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * When the drawer is open, back closes it. Only a press with the drawer closed falls through
     * to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        // Navigation Drawer Open/Closed
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();

    }

    /**
     * Home and About halt playback and the countdown before leaving. Share and Rate leave them
     * running. Every path closes the drawer and returns true, so the tapped item is shown as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Items Intent
        switch (item.getItemId()) {

            // Start Activity Home
            case R.id.nav_home:
                startActivity(new Intent(Man_Sneeze_02.this,
                        ActivityMain.class));

                // stop followed by prepareAsync returns the player to a playable state. The flag
                // stays false until onPrepared fires, which blocks play in the meantime. A paused
                // clip is not playing, so it skips this reset.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // If the selection was not already "Off", setSelection(0) moves it there. The
                // "Off" branch of onItemSelected then nulls the timer and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Start Activity About App
            case R.id.nav_about:
                startActivity(new Intent(Man_Sneeze_02.this,
                        AboutApp.class));

                // Same stop-and-reprepare as the Home case, so the clip can be replayed when the
                // user comes back.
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

            // Share the app
            case R.id.nav_share:
                // A plain-text send intent carrying a subject and a message that includes the
                // store listing.
                Intent share = new Intent(Intent.ACTION_SEND);

                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, " +
                        "air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                // The chooser lets the user pick any app that accepts text/plain.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            // Navigation Item Rate App
            case R.id.nav_rate: {
                try {
                    //Start Google Play Store
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app directly. If no app handles it,
                    // startActivity throws and the catch shows a toast instead.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException exception) {
                    //Show Toast
                    Toast.makeText(Man_Sneeze_02.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Closing the drawer here covers every item, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rebuilds the list on each call, stores it in the field and returns it. The labels double as
     * keys for the string comparisons in onItemSelected, and only "Off" gets the timer-off icon.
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
        // Reads the spinner's current item rather than the position argument. Both refer to the
        // same selection.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" cancels and nulls any timer and hides the countdown. A sound that is already
        // playing keeps playing.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Each timed branch follows the same steps: cancel any running timer, show the time
            // view, then start a fresh countdown. A label that matches no branch does nothing.
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 15100 ms in total, ticking every 1000 ms. The first tick sees just under 15100
                // ms, which truncates to 15 seconds, so the display starts at 00:15. With exactly
                // 15000 it would start at 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole minutes and leftover seconds of the remaining time. For example,
                        // 75400 ms gives 1 minute and 75 % 60 = 15 seconds, shown as "01:15". The
                        // longest choice is 15 minutes, so the minute modulo never wraps.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // The text resets to the default time. Playback starts only if the clip is
                        // prepared, with looping taken from the checkbox. The spinner then returns
                        // to "Off", which hides the time view.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // If the clip is not prepared when the countdown ends, the timer finishes
                        // silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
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

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms is 60 s, which is 1 minute and 0 seconds, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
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

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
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

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms, so the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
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

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms is 900 s, which is 15 minutes and 0 seconds, so the first tick shows
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );

                        timeView.setText(time);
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

                        //reset Spinner to first Item
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * An empty selection needs no action, because every real choice is handled in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

        // Icons and cards dispatch on the view id. The navigation icons reset the player and timer
        // the same way the drawer items do before leaving.
        switch (v.getId()) {

            // Start Activity Home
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

                startActivity(new Intent(Man_Sneeze_02.this,
                        ActivityMain.class));
                break;

            // Start Activity Favourite
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or cancelling the countdown.
                startActivity(new Intent(Man_Sneeze_02.this,
                        Favourites.class));
                break;

            // Start Activity Man Sneeze Main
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

                // Goes back to the sound's main screen after the same stop-and-reprepare and timer
                // reset.
                startActivity(new Intent(Man_Sneeze_02.this,
                        Man_Sneeze_Main.class));
                break;

            // Start Activity Previous Title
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

                // The previous clip's screen opens after playback and any countdown are halted.
                startActivity(new Intent(Man_Sneeze_02.this,
                        Man_Sneeze_01.class));
                break;

            // Start Activity Next Title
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

                // The next clip's screen opens after the same reset as the previous-clip icon.
                startActivity(new Intent(Man_Sneeze_02.this,
                        Man_Sneeze_03.class));
                break;

            // Reset
            case R.id.ResetCard:
                // Relaunches this screen with the same intent. finish then triggers onDestroy,
                // which releases the player and cancels the timer, and the new instance loads the
                // clip again from scratch.
                startActivity(getIntent());
                finish();
                break;

            // Play Sound
            case R.id.playSoundCard:
                // Play does nothing until the clip is prepared. Looping is set from the checkbox
                // right after start, so it applies to the current playback. After a pause, start
                // resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // Pause Sound
            case R.id.PauseCard:
                // Pause keeps the current position, so the play card resumes rather than
                // restarting.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stop Sound
            case R.id.StopCard:
                // Stop also turns looping off and unchecks the loop box, but only when the sound
                // was actually playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The flag stays false until onPrepared fires after this asynchronous prepare,
                    // so a quick play press is ignored until then.
                    mp.prepareAsync();
                    mp.setLooping(false);

                    // Unchecking fires onCheckedChanged, which switches the icon back to plain
                    // repeat.
                    checkBox1.setChecked(false);
                }

                // Stop also cancels a pending countdown, even when nothing was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The icon mirrors the checkbox. Only checkBox1 registers this listener, so reading the
        // field gives the same value as the isChecked argument.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Teardown runs in order: stop the sound, cancel the countdown, release the player, then
     * destroy both ads. After release the player cannot be used again, which is why Reset
     * relaunches the screen instead of reusing it.
     */
    @Override
    protected void onDestroy() {

        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            // Resetting the text and cancelling keeps a pending countdown from firing onFinish
            // against a released player.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Frees the player's native resources. This instance never uses mp again after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Destroying the native ad frees its resources along with the view registered in
        // inflateAd.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
