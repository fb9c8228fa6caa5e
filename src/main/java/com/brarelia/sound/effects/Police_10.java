/*
 * Plays one police sound clip streamed from a remote URL, with play, pause, stop, loop and a
 * delayed-start timer, plus drawer navigation and a banner and native banner ad. onCreate loads
 * the ads, then runs a background task that blocks on preparing the MediaPlayer and sets the
 * shared volatile mpPrepared flag; after that it wires the spinner, checkbox, cards and drawer to
 * this activity as their listener. Each start call checks mpPrepared first, and each stop clears
 * it and calls prepareAsync, whose listener sets it true again. The countdown timer and the stop
 * and navigation handlers share myCountDownTimer, and setting the spinner back to position 0 is
 * what finally clears and hides the timer.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, the clickable cards and
 * icons, and the loop checkbox, so all dispatch happens in the callbacks below, chosen by view or
 * menu item id.
 */
public class Police_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stream location passed to setDataSource in the background task; if it cannot be loaded,
     * mpPrepared stays false, play clicks do nothing, and the connection toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/police%2Fpolice_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private DrawerLayout drawerlayout;
    /**
     * Row holding the countdown text; visible while a timer is pending and made invisible when the
     * spinner reaches Off.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows mm:ss on each timer tick and goes back to the default time string when the timer
     * finishes or is cancelled.
     */
    private TextView timeView;
    /**
     * Loop choice, read only at the moment playback starts, so toggling it during playback changes
     * just the icon until the next start.
     */
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * Timer choices; index 0 must stay Off, because every reset path calls setSelection(0) to
     * reach the Off branch.
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one pending delayed start: each new spinner choice cancels the previous timer before
     * replacing it, and only the Off branch sets this back to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * The single player for this activity, created in onCreate and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the executor thread writes it and the UI thread reads it; true only while
     * start() may be called.
     */
    private volatile boolean mpPrepared;
    /**
     * Made visible while the background prepare runs and hidden when it ends, whether or not it
     * succeeded.
     */
    private ProgressBar myProgressBar;
    /**
     * Icon that mirrors checkBox1, switched in onCheckedChanged.
     */
    private ImageView ic_loop;
    /*--Adding Audience network banner and native ad--*/
    private AdView adView;
    /**
     * Kept as a field so onAdLoaded can compare the loaded ad with it and onDestroy can destroy
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated native banner view, filled and registered in inflateAd.
     */
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = "Police_10";
    /*--Adding Audience network banner and native ad--*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_10);

        /*--Adding Audience network banner and native ad--*/
        AudienceNetworkAds.initialize(this);
        // The banner is created from the id string resource and added to its container before
        // loadAd, so it can render in place once the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The native banner loads asynchronously; its view is built only later, in onAdLoaded.
        loadNativeBanner();
        /*--Adding Audience network banner and native ad--*/

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the executor task starts, so the click handlers and
        // onDestroy always have a player object to call.
        mp = new MediaPlayer();
        // Covers the asynchronous preparations started after each stop, re-enabling play once the
        // stream is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor keeps the blocking network prepare off the UI thread; every
        // view change inside it is posted back with runOnUiThread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown before the blocking call so the user sees loading while the stream
                        // buffers.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21; older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attrs = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(attrs);
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Police_10.this, Uri.parse(mpUrl)); // setup song from the storage url
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Errors are only logged here. The player is left unprepared and
                        // mpPrepared stays false, so later start calls skip it.
                        mp.prepare(); // you must call this method after setup the datasource in setDataSource method. After calling prepare() the instance of MediaPlayer starts load data from URL to internal buffer.
                        // Reached only when prepare returns without throwing; any exception jumps
                        // past it and leaves the flag false.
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

                // Runs after prepare has either finished or failed, and the flag alone decides
                // whether the connection toast appears.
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
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Police_10.this, customList);
        // Registering the listener also makes onItemSelected fire for the initial Off item, which
        // hides the timer row at startup.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Police_10.this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Only swaps the loop icon; looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView ButtonStopCard = findViewById(R.id.StopCard);
        CardView ButtonResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine views route to onClick, which switches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        ButtonStopCard.setOnClickListener(this);
        ButtonResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        home.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        //nav bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is built on it below.
        setSupportActionBar(toolbar);

        // Raises the navigation view above its sibling views so it draws and takes touches on top
        // of the content.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /*--Adding Audience network banner and native ad--*/
    private void loadNativeBanner() {
        //Initialize the NativeBannerAd
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Every callback only logs except onAdLoaded, which builds the view; on error the native
        // container simply stays empty.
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
                // The identity check ignores callbacks for any ad other than the one stored in the
                // field.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad this activity requested
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd);
                }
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
     * Inflates the native banner layout into its container, fills the texts from the ad's
     * metadata, adds the AdChoices view and registers the title and call-to-action button for
     * clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration before the same ad is bound to the newly inflated
        // view.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Police_10.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the container supplies the layout params, then added
        // here explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Police_10.this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first keeps a single AdOptionsView even if this method runs more
        // than once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable; the icon is passed separately as the media
        // view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    /*--Adding Audience network banner and native ad--*/

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About halt playback and the timer after launching the next screen, because this
        // activity stays in the back stack and would otherwise keep playing behind it.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Police_10.this, ActivityMain.class);
                startActivity(intent);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparing right after stop lets play work again on return; the prepared
                    // listener turns the flag back on.
                    mp.prepareAsync();
                }
                // The timer is only cancelled here; setSelection(0) then fires the Off branch,
                // which nulls the field and hides the row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Police_10.this, AboutApp.class);
                startActivity(aboutIntent);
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
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store app via the market scheme; with no app to handle it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Police_10.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + appLink;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the app that receives the subject and text
                // extras.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        // Runs for every item, including ids not matched above, and returning true marks the
        // selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the list and also assigns it to the field; the labels must match exactly the strings
     * compared in onItemSelected.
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
        // The choice is made by label, not by position, so reordering the list does not change
        // which duration a label starts, except for Off at index 0.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and forgets any pending timer and hides the row; this is also where every
        // setSelection(0) reset ends up.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // The label checks are separate ifs, but at most one label can match, so each
            // selection creates at most one timer.
            if (clickedItemName.equals("15sec")) {
                // Cancelling before replacing keeps the earlier timer from firing a second,
                // unexpected start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15000 + 100 ms, ticking each second: the first tick shows 15100 ms as 00:15, and
                // the extra 100 ms makes the next tick near 14100 ms show 00:14 instead of
                // dropping to 00:13 when delivery is a few milliseconds late.
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds each taken modulo 60, e.g. 125100 ms gives 2 and 125
                        // % 60 = 5, shown as 02:05.
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
                    }

                    // Starts playback only if the player is prepared, with looping taken from the
                    // checkbox at that moment; if it is not prepared the timer just ends silently.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving the spinner back to Off runs the Off branch, which hides the row
                        // and nulls this timer.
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
                // 30100 ms shows first as 00:30.
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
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
            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds, shown first as 01:00.
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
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
            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms shows first as 02:00.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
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
            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms shows first as 05:00.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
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
            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, shown first as 15:00.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String stringTimer = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTimer);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousIcon:
                // Stops playback and any pending timer before leaving for the list screen, for the
                // same reason as the drawer items.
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
                Intent toPrevious = new Intent(Police_10.this, Police_Main.class);
                startActivity(toPrevious);
                break;
            case R.id.playSoundCard:
                // Nothing happens while the player is still preparing or after a failed load;
                // looping follows the checkbox for each start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // If media player is playing. We pause it
                if (mp.isPlaying()) {
                    // Pausing keeps the position, so the next play resumes from there, and Stop
                    // can still detect the paused clip.
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // If media player is playing or paused mid-clip, stop it and turn looping off
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Stop leaves the player unable to start until it is prepared again, so the
                    // flag is cleared before the asynchronous prepare begins.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also fires onCheckedChanged, which switches the icon back to
                    // plain repeat.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and then finishes, so onDestroy
                // releases the current player and the new instance loads the stream again.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;
            case R.id.favoriteIcon:
                // Playback and the timer are left running when opening favourites.
                Intent toFav = new Intent(Police_10.this, Favourites.class);
                startActivity(toFav);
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
                Intent homeIntent = new Intent(Police_10.this, ActivityMain.class);
                startActivity(homeIntent);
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
                // Stops and resets before moving to the previous clip's screen, so two clips do
                // not play at once.
                Intent previousSoundIntent = new Intent(Police_10.this, Police_09.class);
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
                // Same stop-and-reset before moving to the next clip's screen.
                Intent nextSoundIntent = new Intent(Police_10.this, Police_11.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself, which matches isChecked; only the icon changes here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    protected void onDestroy() {
        // Stops playback, cancels the timer, then releases the player, whose methods must not be
        // called after release; the ads are destroyed before super.onDestroy.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
