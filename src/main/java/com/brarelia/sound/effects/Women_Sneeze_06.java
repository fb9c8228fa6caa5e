/*
 * Plays one sound clip streamed from a remote address, with play, pause, stop and loop controls, a
 * countdown that starts playback when it runs out, and banner and native banner ads. onCreate
 * wires the views and prepares the MediaPlayer on a background thread. The volatile mpPrepared
 * flag is the shared signal that play, stop and the timers check before starting the player.
 * Stopping a clip calls prepareAsync so the player can be started again, and the
 * OnPreparedListener then sets the flag back to true. Spinner choices create a CountDownTimer, and
 * finishing or cancelling it resets the spinner to "Off"; onDestroy stops and releases the player
 * and destroys both ads.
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
 * Acts as its own listener for drawer menu items, spinner selections, card and icon clicks and the
 * loop checkbox, so each handler dispatches on the item or view id.
 */
public class Women_Sneeze_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the running countdown or null; every timer option in onItemSelected cancels the
     * previous one before creating a new one, so at most one counts down.
     */
    private CountDownTimer myCountDownTimer;

    //----change URL
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/women-sneeze%2Fwomen_sneeze_6.mp3?alt=media&token=YOUR_TOKEN";

    /**
     * Used by onBackPressed and onNavigationItemSelected to close the start drawer.
     */
    private DrawerLayout drawerlayout;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    private LinearLayout nativeAdView;
    private MediaPlayer mp;
    /**
     * Written by the background thread, the prepared callback and the stop paths, and read on the
     * UI thread, hence volatile. It is set once preparation finishes and cleared whenever stop()
     * leaves the player needing preparation again.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Backs the timer spinner; index 0 must stay "Off" because every reset calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * When checked, playback started by the play card or a finished timer loops.
     */
    private CheckBox checkBox1;
    /**
     * Icon that mirrors the loop checkbox, switched in onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * Row around timeView, shown while a timer option other than "Off" is active.
     */
    private LinearLayout LL_TimeView;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Women_Sneeze_06";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_06);

        // The ads SDK is initialized before the banner AdView and the native banner ad are
        // created.
        AudienceNetworkAds.initialize(this);
        // Banner placement id comes from string resources; the view is 50 dp high and is added to
        // its container before loading.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner only reaches the screen once its onAdLoaded callback calls inflateAd.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread and reused for the activity's whole life; released in
        // onDestroy.
        mp = new MediaPlayer();
        // Fires after each prepareAsync call made by the stop and navigation handlers, which is
        // what lets play work again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote data is ready, so the setup runs on a single worker
        // thread instead of the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // code runs in a thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);     //To show ProgressBar
                    }
                });

                // Audio attributes need API 21; older devices get only the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes
                            .Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }
                // Every failure is only printed; mpPrepared then stays false, and the UI step
                // below reports it.
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Sneeze_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare() returned without throwing.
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

                // View changes must happen on the UI thread, so hiding the bar and the error toast
                // are posted back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);     //To Hide ProgressBar
                        // Example: with the server unreachable, prepare() throws IOException, the
                        // flag stays false, this toast shows, and later play taps do nothing
                        // because each start is guarded by mpPrepared.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // With this activity as listener, every selection, including the programmatic
        // setSelection(0) resets, goes through onItemSelected.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // The checkbox listener only swaps the loop icon; looping itself is applied each time
        // playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = this.findViewById(R.id.timeView);
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView previousMediaIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextMediaIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previousMediaIcon.setOnClickListener(this);
        nextMediaIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Puts the navigation view on top of its siblings in the drawer layout.
        navigationView.bringToFront();
        // Ties the toolbar's drawer icon to the drawer, with the open and close strings as
        // accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Aligns the toggle icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner ad from its resource placement id and requests it with a listener
     * that logs each event and inflates the ad once loaded.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object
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
                // Ignores a load callback for any ad object other than the one held in the field.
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
     * Inflates the native banner layout into its container, adds the ad choices view, fills the
     * text fields from the ad and registers the title and call-to-action for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout was inflated with attachToRoot false, so it is attached to the container
        // here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Empties the choices container of whatever the inflated layout put there, then the
        // options view goes in at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does the default back
        // handling run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();


        }
    }

    /**
     * Home and about stop playback and cancel the timer before the next activity shows; share and
     * rate leave both alone. The drawer closes for every item, and returning true marks the item
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                if (mp.isPlaying()) {
                    mp.stop();
                    // Cleared before prepareAsync so a play tap in between cannot reach start() on
                    // an unprepared player; the prepared listener sets it again.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    // Position 0 is "Off", whose branch in onItemSelected nulls the timer field
                    // and hides the time row.
                    customSpinner.setSelection(0);

                }
                break;

            case R.id.nav_about:
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;
            // Sends a plain-text subject and body through the system chooser.
            case R.id.nav_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, " +
                        "air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " +
                        "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Opens a market: link; with no app to handle it, the catch shows a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

        }
        // Runs for every item, including ids no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Order matters: index 0 must be "Off" for the setSelection(0) resets. The method also assigns
     * the field, and onCreate stores the same list again.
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

    /**
     * Matches the selected label. Each timer label cancels any running timer, shows the time row
     * and starts a CountDownTimer with one-second ticks; the six timer branches differ only in
     * duration.
     */
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Reads the label from parent.getSelectedItem() instead of using position.
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels and nulls the timer and hides the row; the onFinish and navigation resets
        // arrive here too.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (selectedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Fifteen seconds in milliseconds.
            long myTimetaskLeft = 15000;
            long myTimeInterval = 1000;
            // Extra 100 ms so the first tick shows the full time: 15100 ms gives toSeconds 15 and
            // "00:15", whereas a start of exactly 15000 can tick just below it and show "00:14".
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Two-digit minutes mod 60 and seconds mod 60; for example 75000 ms gives 1
                    // minute and 75 % 60 = 15 seconds, shown as "01:15".
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    // Restores the default time text, starts the clip if prepared, then resets the
                    // spinner to "Off", which hides the row and nulls the timer field.
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
                    // If the clip never finished preparing, the timer ends without sound.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Without this reset the spinner would keep showing the finished option and
                    // the time row would stay visible.
                    customSpinner.setSelection(0);

                }
            }.start();

        }
        // Same flow as 15 s; 30100 ms gives a first display of "00:30".
        if (selectedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            long myTimetaskLeft = 30000;
            long myTimeInterval = 1000;
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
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

        // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first display is "01:00".
        if (selectedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            long myTimetaskLeft = 60000;
            long myTimeInterval = 1000;
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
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

        // 120100 ms gives a first display of "02:00".
        if (selectedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            long myTimetaskLeft = 120000;
            long myTimeInterval = 1000;
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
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

        // 300100 ms gives a first display of "05:00".
        if (selectedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            long myTimetaskLeft = 300000;
            long myTimeInterval = 1000;
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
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
            // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, so "15:00"; no option
            // reaches 60 minutes, so the minutes mod 60 never wraps.
            long myTimetaskLeft = 900000;
            long myTimeInterval = 1000;
            long myTimeInFinish = 100;
            myCountDownTimer = new CountDownTimer(myTimetaskLeft + myTimeInFinish, myTimeInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                @Override
                public void onFinish() {
                    timeView.setText(Women_Sneeze_06.this.getResources().getString(R.string.txt_default_time_en));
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
     * Nothing is done here, so a running timer keeps counting.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Play honours the loop checkbox, pause keeps the position, stop re-prepares the clip, reset
     * restarts the activity, and the navigation icons, except favourites, stop playback and cancel
     * the timer before opening another screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set on each start, so the checkbox state at the moment of the tap
                // applies; an unprepared player ignores the tap.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            // Pause leaves mpPrepared true, so the next play tap resumes from the paused position.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();

                }
                break;
            // Relaunches this activity with its own intent and finishes the current one; onDestroy
            // then releases the player and ads, and the new instance prepares the clip again.
            case R.id.ResetCard:
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.StopCard:
                // The loop checkbox is cleared only when stopping playback that is running or
                // paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Same re-prepare sequence as the navigation handlers: flag cleared,
                    // prepareAsync, flag restored by the prepared listener.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancels without nulling; the setSelection(0) below reaches the "Off" branch,
                // which nulls the field and hides the row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;
            // Goes to the category screen after stopping playback and resetting the timer.
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent categoryIntent = new Intent(this, Women_Sneeze_Main.class);
                startActivity(categoryIntent);
                break;
            // Opens favourites without stopping playback or the timer.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);

                break;
            // Same cleanup as the drawer's home item, then opens the main screen.
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            // Next and previous open the neighbouring sound screens after the same playback and
            // timer cleanup.
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                Intent nextSoundIntent = new Intent(this, Women_Sneeze_07.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                Intent previousSoundIntent = new Intent(this, Women_Sneeze_05.class);
                startActivity(previousSoundIntent);
                break;


        }
    }

    /**
     * Reads the checkbox itself rather than the isChecked argument; they match because only
     * checkBox1 registers this listener. A clip already playing keeps its looping setting until
     * the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // mp is created in onCreate, so isPlaying() needs no null check here; the player is
        // released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling here keeps onFinish from calling start on the player released just below.
        if (myCountDownTimer != null) {
            timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; this instance's handlers stop with the
        // activity.
        mp.release();
        // Ads are destroyed only if they were created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass runs last, after the player, timer and ads are torn down.
        super.onDestroy();
    }


}
