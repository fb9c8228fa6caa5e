/*
 * Plays one streamed sound clip, with play, pause, stop and reset controls, a loop checkbox and a
 * delay spinner, beside a banner ad and a native banner ad. onCreate wires the views and starts
 * one background task that sets the player's source and prepares it. The mpPrepared flag is set
 * there or by the prepared listener, and it gates every start call. Choosing a delay replaces any
 * running CountDownTimer; when it finishes it starts the clip with the checkbox's current loop
 * setting and selects "Off" again. onDestroy stops the player and timer before releasing the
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
 * One screen that streams a single clip and can play it now, loop it, or start it after a
 * countdown chosen in the spinner. The player, the timer and the spinner all share state, so every
 * navigation path resets them in the same order.
 */
public class Clapping_Cheering_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed and closed after every drawer menu choice.
     */
    private DrawerLayout drawerlayout;
    /**
     * One player serves the whole screen. It is created in onCreate, prepared once on a worker
     * thread, re-prepared with prepareAsync after each stop, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the worker thread and by the prepared listener, and read on the UI thread by
     * Play, Stop and each countdown's finish. The volatile modifier makes those writes visible
     * across threads. While it is false, every start branch is skipped.
     */
    private volatile boolean mpPrepared;
    /**
     * The source is fetched over the network when prepare runs, so playback needs connectivity.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_7.mp3?alt=media&token=FIREBASE_DOWNLOAD_TOKEN";
    private Spinner customSpinner;
    /**
     * Spinner entries whose labels double as the keys matched in onItemSelected.
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;
    /**
     * Holds the single pending countdown, if any. The Off branch sets it to null, and the
     * navigation and Stop paths test for null before cancelling.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Read at the moment playback starts, either from Play or from a countdown's onFinish, to
     * decide whether the clip loops.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Kept in a field so onAdLoaded can compare the delivered ad with it and onDestroy can destroy
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Clapping_Cheering_07.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_07);

        // The ad SDK is initialized before the banner and native ads are built, so both load
        // requests below go to a started SDK.
        AudienceNetworkAds.initialize(this);
        // The banner is attached to its container before loadAd is called. No listener is set, so
        // load failures are not reported here.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously; its views are only built later, from onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread, but its source and preparation are handled by
        // the worker task below.
        mp = new MediaPlayer();
        // The stop paths call prepareAsync, and this listener is what sets the flag again once
        // that asynchronous preparation completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network source blocks until enough of the stream is buffered, so it runs
        // on a worker thread to keep the UI thread responsive. The progress bar is shown and
        // hidden through runOnUiThread because views may only be touched on the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        // The task runs once per activity instance, so each fresh activity, including one started
        // by Reset, prepares its own player.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared on the worker thread, so code on the UI thread only sees a
                // prepared player, and mpPrepared set, once this runnable has finished.
                // AudioAttributes exists only from API 21, so older devices rely on the legacy
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage
                            (AudioAttributes.USAGE_MEDIA).build());
                }

                try {
                    if (mp != null) {
                        // Passing the activity as context lets the player resolve the parsed URI.
                        // Any failure surfaces from this call or from prepare and is caught below.
                        mp.setDataSource(Clapping_Cheering_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // The synchronous prepare is acceptable only because this runs off the UI
                        // thread. If it throws, the player stays unprepared and the progress bar
                        // is still hidden afterwards.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ex) {
                    // Each catch only logs the stack trace. mpPrepared stays false, and the
                    // runnable below turns that into a toast.
                    ex.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hiding the bar runs after the try block whether or not preparation succeeded, so
                // a failed load never leaves the spinner visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reading the flag here, after the worker's writes, decides between
                        // silently hiding the bar and showing the connection error.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        // The adapter renders each CustomItem's label and icon.
        CustomAdapter customAdapter = new CustomAdapter(Clapping_Cheering_07.this, customList);
        // The adapter and listener are only attached when the spinner is found, so without it no
        // countdown can be chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Clapping_Cheering_07.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the box only swaps the loop icon. It does not alter a clip that is already
        // playing; the new setting applies at the next start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        // Every card and icon below routes to the same onClick, which switches on the view id.
        CardView PlayCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        PlayCard.setOnClickListener(this);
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

        // Raising the navigation view to the top of its parent's z-order keeps it drawn above the
        // content, so it receives taps first.
        navigationView.bringToFront();
        // The toggle ties the drawer to the toolbar's navigation button. syncState aligns its
        // indicator with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(Clapping_Cheering_07.this);
        // Marks home as the highlighted drawer entry; selecting it still runs the nav_home branch.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner with its placement id and requests it; the listener below builds
     * the views only on success.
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
                // The callback may arrive for a different or already replaced ad instance, so only
                // the ad this activity currently holds gets inflated.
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
        // The listener is passed through the load config, so every result of this request comes
        // back through the callbacks above.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner's views inside its container, fills them from the loaded ad and
     * registers them for clicks. It is called only from onAdLoaded, for the ad held in the field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration so the same ad is never bound to two view trees.
        nativeBannerAd.unregisterView();

        // The inflated ad layout goes into this container, which is also the parent passed to the
        // AdOptionsView.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with attachToRoot false lets the container's layout params apply while the
        // view is still added exactly once, by the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // removeAllViews followed by insertion at index 0 keeps a single AdChoices view, even if
        // this method runs more than once.
        adChoicesContainer.addView(adOptionsView, 0);

        // These lookups search the freshly inflated ad view, not the activity layout.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // A missing call to action hides the button with INVISIBLE rather than GONE, so the layout
        // keeps its space.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title view shows the advertiser name; the social context and sponsored label come
        // from the same loaded ad.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the icon is passed
        // separately as the media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; the activity is left only when the drawer
        // is already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer choices. Home and About stop playback and cancel any countdown as they leave,
     * while Share and Rate open another app and leave playback untouched.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped MediaPlayer cannot start again until it is prepared, so stop is
                // followed by prepareAsync. That way the player is usable if this activity is
                // returned to.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 ("Off") re-enters onItemSelected, which drops the timer
                    // reference and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;
            // Same stop, re-prepare and countdown reset as the home branch, but About opens
            // instead.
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
                // A plain-text send intent goes through a chooser, so the user picks the receiving
                // app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            // The market scheme is opened directly. On a device where no app handles it,
            // startActivity throws ActivityNotFoundException and the toast is shown instead.
            case R.id.nav_rate:
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every menu item, handled or not, closes the drawer, and true marks the item as consumed.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Position 0 must stay "Off": every reset path calls setSelection(0) to cancel the countdown.
     * The labels are also the keys matched in onItemSelected, so renaming one here means changing
     * it there too.
     */
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning the list, so onCreate's assignment stores the
        // same instance.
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
        // Each branch compares the label text, so an item added to the list without a matching
        // branch does nothing when selected.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        // The Off branch cancels and clears the timer and hides the time row. It also runs
        // whenever a reset path or onFinish selects position 0 after another entry was chosen.
        if (customItem.getSpinnerItemName().equals("Off")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // Each duration branch first cancels any running timer, so picking a new delay restarts
        // the countdown instead of running two at once.
        if (customItem.getSpinnerItemName().equals("15sec")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick read 00:15 rather than 00:14, because
            // toSeconds truncates. For example, about 15,100 ms truncates to 15 s, while 15,000 ms
            // minus tick latency would show 14. Ticks come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15_100, 1000) {
                // Runs on the UI thread about once per second, so it can write timeView directly.
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60, giving mm:ss. For example,
                    // 900,100 ms becomes 15 min and 900 s % 60 = 0, so the display reads "15:00".
                    // Any duration of an hour or more would wrap.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    // For example, 46,100 ms left gives 0 minutes and 46 % 60 seconds, shown as
                    // "00:46".
                    timeView.setText(time);
                }

                // Runs only if the timer was not cancelled. Any Stop, navigation or new selection
                // before the end skips playback entirely.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback honours the loop checkbox at the moment the countdown ends, not
                    // when it was started.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to "Off" runs the Off branch, which cancels and clears
                    // this finished timer and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Same countdown flow as the 15sec branch, with a 30-second delay.
        if (customItem.getSpinnerItemName().equals("30sec")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The same 100 ms margin applies here: 30,100 ms shows 00:30 first.
            myCountDownTimer = new CountDownTimer(30_100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // For example, 22,400 ms left gives 0 minutes and 22 seconds, shown as
                    // "00:22".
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

        // Same countdown flow with a one-minute delay.
        if (customItem.getSpinnerItemName().equals("1min")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60,100 ms shows 01:00 first.
            myCountDownTimer = new CountDownTimer(60_100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Near the start, 59,600 ms gives 0 minutes and 59 seconds, shown as "00:59".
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

        // Same countdown flow with a two-minute delay.
        if (customItem.getSpinnerItemName().equals("2min")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120,100 ms shows 02:00 first.
            myCountDownTimer = new CountDownTimer(120_100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // For example, 75,100 ms left gives 1 minute and 75 % 60 = 15 seconds, shown
                    // as "01:15".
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

        // Same countdown flow with a five-minute delay.
        if (customItem.getSpinnerItemName().equals("5min")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300,100 ms shows 05:00 first.
            myCountDownTimer = new CountDownTimer(300_100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // For example, 241,000 ms gives 4 minutes and 241 % 60 = 1 second, shown as
                    // "04:01".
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

        // Same countdown flow with a fifteen-minute delay; 900,100 ms is still under an hour, so
        // the minute field does not wrap.
        if (customItem.getSpinnerItemName().equals("15min")) {
            //remove old timer to clear memory
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900,100 ms shows 15:00 first.
            myCountDownTimer = new CountDownTimer(900_100, 1000) {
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

    /**
     * No selection leaves any running countdown untouched.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * One handler serves all cards and icons, dispatching on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.playSoundCard:
                // Looping is set right after start, so the checkbox state applies to this
                // playback. Pressing Play again while the clip is already playing leaves it
                // playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause only acts while playing; a later Play resumes from the paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The loop flag and checkbox are reset only when something was playing or paused
                // mid-clip. A stop pressed while idle leaves the checkbox as the user set it.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once and mpPrepared stays false until onPrepared
                    // fires, so Play presses in that gap do nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also aborts a pending countdown, so the delayed playback never fires after
                // the user pressed Stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Setting position 0 runs the Off branch, which clears the cancelled timer
                    // reference and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarting with this activity's own intent, then finishing, gives a fresh
                // activity with a new player and a new spinner state.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Before leaving for another screen, playback is stopped and re-prepared and any
                // countdown is cancelled. This keeps the sound from continuing or starting under
                // the next screen.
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
                // The clip list screen opens after the player and timer are reset above; this
                // activity itself is not finished.
                startActivity(new Intent(this, Clapping_Cheering_Main.class));
                break;

            case R.id.favoriteIcon:
                // Favourites is opened without stopping playback or the countdown, unlike the
                // other navigation targets.
                startActivity(new Intent(this, Favourites.class));
                break;

            // Home follows the same stop, re-prepare and countdown reset as the drawer's home
            // entry.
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

            // Moves to the previous clip's screen after the same reset of player and countdown.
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
                startActivity(new Intent(this, Clapping_Cheering_06.class));
                break;

            // Moves to the next clip's screen after the same reset of player and countdown.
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
                startActivity(new Intent(this, Clapping_Cheering_08.class));
                break;
        }
    }

    /**
     * Only checkBox1 registers this listener, so reading the box directly gives the same value as
     * the isChecked argument.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The icon tracks the checkbox: repeat-one when looping is checked, plain repeat
        // otherwise.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback and the countdown are stopped before the activity is torn down. Without this,
        // an orphaned timer could start the sound after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release comes after the timer cancel above, so no pending onFinish can call start on a
        // released player. The player is not used again after this.
        mp.release();
        // Both ad objects are destroyed here, each only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
