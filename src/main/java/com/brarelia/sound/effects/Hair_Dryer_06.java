/*
 * Plays one sound clip streamed from a remote URL, with play, pause, stop and reset controls, an
 * optional loop and a countdown that delays the start. onCreate loads a banner and a native banner
 * ad, prepares the MediaPlayer on a worker thread and wires the spinner, checkbox, cards, icons
 * and navigation drawer to this activity. The volatile mpPrepared flag gates every start: it is
 * cleared whenever the player is stopped and re-prepared with prepareAsync, and it is set again by
 * the prepared listener. Picking a spinner duration starts a countdown whose finish starts
 * playback, using the loop checkbox, and then sets the spinner back to "Off". Navigating away
 * stops playback, cancels the countdown, and onDestroy releases the player and destroys both ads.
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
 * The activity acts as its own listener for drawer items, spinner selections, every clickable card
 * and icon, and the loop checkbox, so each callback below switches on the view or item it gets.
 */
public class Hair_Dryer_06 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //------------------Streaming Playback Method starts----------------------- ///

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/hair-dryer%2Fhair_dryer_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * The only player for this screen. It is created in onCreate, prepared on a worker thread,
     * reused after each stop by calling prepareAsync again, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * It is volatile because the worker thread writes it after prepare() while the UI thread reads
     * it before every start. True means start() may be called. It is false from creation until
     * preparation succeeds, and again between each stop() and the next onPrepared callback.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;

    //----------------------Streaming Playback method ends-------------------- //

    //-------------Navigation Bar Codes Section Starts---------- //
    private DrawerLayout drawerlayout;

    //----------------Load Banner Ads starts------------------- //
    private AdView adView;
    /**
     * The container in the layout that receives the inflated native banner view once the ad loads.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * It is kept in a field so onAdLoaded can check that the callback belongs to the current ad,
     * and so onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * The row inflated from native_banner_ad_layout that holds the title, icon, call-to-action and
     * AdChoices views.
     */
    private LinearLayout nativeAdView;
    /**
     * This is the runtime simple class name, and it tags every ad log line.
     */
    private final String TAG = Hair_Dryer_06.this.getClass().getSimpleName();

    //-------------------Load Banner Ads ends-------------------- //

    //-------------Spinner Codes Section starts---------- //
    private ArrayList<CustomItem> customList;
    /**
     * Its selection drives the countdown. Position 0 must stay "Off", because several handlers
     * call setSelection(0) to cancel a countdown and hide its view.
     */
    private Spinner customSpinner;
    //-------------Spinner Codes Section Ends-------------//

    //------------Checkbox Loop Code Section Starts--------//
    private CheckBox checkBox1;
    /**
     * The icon swaps between the repeat-one and the plain repeat drawable to mirror checkBox1.
     */
    private ImageView ic_loop;
    /**
     * The row around timeView. It is visible only while a countdown option other than "Off" is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one countdown runs at a time, because every spinner branch cancels and nulls the
     * previous one before it creates a new one.
     */
    private CountDownTimer myCountDownTimer;
    //------------Loop CheckBox Code Section Ends----------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.hair_dryer_06);

        //-------------Load Banner Ads Codes starts--------//

        // 1. Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // 2. Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // 3. Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is added to the container before loadAd, so the ad has a place on screen
        // to render when it arrives.
        adContainer.addView(adView);
        // 4. Request an ad
        adView.loadAd();

        // Loading is asynchronous. The native view is built later in onAdLoaded, so onCreate goes
        // on without waiting for it.
        loadNativeBanner();

        //----------Load Banner Ads Codes ends-------------//

        //---------------Loading MediaPlayer starts----------//

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread before the worker starts, so the worker and the
        // prepared listener both use the same instance.
        mp = new MediaPlayer();
        // This listener fires after each prepareAsync issued by the stop and navigation paths, and
        // it turns the flag back on so the play card works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the stream is fetched over the network, so the player is prepared
        // on a worker thread. The progress bar can only be touched on the UI thread, which is why
        // it goes through runOnUiThread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // The spinner is shown before the blocking prepare and hidden in the second
                // runOnUiThread block, whether or not preparation succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and later, the player is tagged as music for media playback. The
                    // stream type is also set below on every version.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Hair_Dryer_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This call blocks the worker until enough of the stream is buffered, or
                        // until it throws. The flag on the next line is set only if it returns
                        // normally.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure is only printed. mpPrepared stays false, so the UI block below
                    // shows the connection toast and the play card does nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag tells the outcome of the attempt just made. For example, a
                        // network IOException skips the assignment, so the toast appears once the
                        // progress bar is hidden.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //---------------Loading MediaPlayer ends----------//

        //--------------Spinner codes starts----------------//
        customSpinner = findViewById(R.id.customIconSpinner);
        // Position in this list equals position in the spinner. For example, position 2 is
        // "30sec", and position 0 is "Off".
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The spinner is wired only when the layout contains it. The other views are used without
        // such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //---------------spinner codes ends-----------------//

        //--------------Checkbox Loop codes starts----------------//
        checkBox1 = findViewById(R.id.checkBox1);
        // The handler only swaps the loop icon. The loop itself is applied with setLooping each
        // time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        //-------------checkbox loop codes ends ---------------//

        //-------------TextView Codes starts-------------------------//
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //-------------TextView codes ends----------------------//

        //----------cardview codes starts--------------------------//
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        // Each card and icon below is routed to onClick, which tells them apart by view id.
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //----------cardview codes ends----------------------------//

        //--------ImageView Codes Section starts-------//
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousMainIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        //--------ImageView Codes Section Ends---------//

        //-------View.OnclickListener Function Calling ---------//
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousMainIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        //-------View.OnclickListener Function Calling ---------//

        //-----------Navigation Bar Code starts--------------- //
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the drawer toggle is attached to it.
        setSupportActionBar(toolbar);
        // The navigation view is raised above its siblings in the drawer layout so its items
        // receive touches.
        navigationView.bringToFront();

        // The toggle ties the toolbar's navigation icon to opening and closing the left drawer.
        // The two strings are its accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state once the
        // listener is attached.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // The home item is marked checked whenever this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
        //-----------Navigation Bar Code ends --------------- //


    }
    // 1. Create a NativeBannerAd instance

    private void loadNativeBanner() {
        // The placement id is read from a string resource. The ad object is stored in the field
        // before loading starts so the callbacks can compare against it.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // loadAd returns at once. Every result arrives in the listener built here, and only
        // onAdLoaded changes the UI.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        // 2. Configure the callback implementations for this native ad
                        .withAdListener(new NativeAdListener() {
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

                            // The guard drops callbacks whose ad is not the one held in the field,
                            // for example when the field is null.
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                                // Only inflate the ad that is currently held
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
                        })
                        .build());
    }

    // 3. Code Structure to implement loaded ads to View
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The row is inflated with attachToRoot false and then added by hand, so the container's
        // layout params apply without attaching it twice.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is bound to this ad and its layout. The container is cleared first so
        // a repeated inflate does not stack two icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, INVISIBLE hides the button but keeps its space, so
        // the row layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Views that receive clicks for the ad
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are listed, so taps elsewhere on the row do not count as
        // ad clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Finally, register the inflated view to the ad in order to get impression and click events.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView ,clickableViews);
    }


    //-----------Navigation Bar start-----------------//
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a second press with the drawer closed goes to the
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
                // The new screen is started before playback is stopped. This activity is not
                // finished, so it stays on the back stack with its player re-preparing.
                startActivity(new Intent(this, ActivityMain.class));
                // stop() followed by prepareAsync() means that on return the flag comes back true
                // through onPrepared, and play works without re-creating the player. A paused clip
                // is not playing, so it is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The countdown is cancelled but the field is not nulled here. setSelection(0)
                // fires onItemSelected with "Off", which nulls it and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // The About item stops playback and the countdown in the same way as the home item.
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
                // The share item sends plain text through the system chooser, and it leaves
                // playback and the countdown running.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // If no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every item, including ids not handled above, closes the drawer. Returning true marks the
        // item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //-----------Navigation Bar Code ends --------------- //

    //-----------Spinner WorkArea Codes Starts-----------//
    private ArrayList<CustomItem> getCustomList() {
        // The field is reassigned and also returned, so the caller's assignment and the field
        // point at the same list. The labels here must match the strings compared in
        // onItemSelected exactly.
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
        // The item is read from the adapter's current selection instead of the position argument.
        // Both name the same entry when the callback fires.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels any running countdown, drops it, and hides the time row. It runs both when
        // the user picks it and after each countdown finishes and resets the spinner.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show a full count. For example, 15100 ms gives
            // toSeconds 15, so the row shows 00:15, then 00:14 about a second later, and so on.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60. For example, 900100 ms gives
                    // toMinutes 15 and toSeconds 900, which is 0 mod 60, so it shows 15:00. The
                    // longest option stays well under an hour.
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // When the countdown ends, the label is reset and playback starts only if the
                // player is prepared, looping if the checkbox is ticked. Resetting the spinner to
                // position 0 then runs the "Off" branch, which nulls this timer and hides the row.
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
        // From here each option uses its own if instead of else-if. The labels are all different,
        // so at most one branch runs per call. A label not listed leaves any current countdown
        // running.
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // This is the 15-second branch with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms means the first tick shows 01:00, because toMinutes gives 1 and toSeconds
            // gives 60, which is 0 mod 60.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms means the first tick shows 02:00. The finish behaviour is the same as in
            // the shorter options.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms means the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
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
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms means the first tick shows 15:00. This is the longest option in
            // getCustomList.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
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
     * Nothing needs to happen when the selection is cleared. A running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //---------------Spinner WorkArea Codes ends---------//

    //-----------Onclick Listener Working Area Codes codes starts---------- //
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play only works once mpPrepared is true. Before that, or after a failed prepare,
                // the tap does nothing. The loop flag is re-applied from the checkbox on every
                // start, which also resumes a paused clip from its position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause is skipped when nothing is playing, so a second tap, or a tap before
                // preparation, leaves the player unchanged.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The getCurrentPosition check covers a clip paused partway through. A prepared
                // player at position 0 that was never started skips the stop.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() followed by prepareAsync() leaves the player ready for the play card
                    // to start it again. The loop flag and checkbox are cleared only when
                    // something was actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box fires onCheckedChanged, which sets the icon back to plain
                    // repeat.
                    checkBox1.setChecked(false);
                }
                // The countdown is cleared whether or not audio was playing. Here too the spinner
                // reset lets the "Off" branch null the field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // The screen restarts with the same intent. Finishing this instance runs
                // onDestroy, which releases the player, so the new instance prepares the stream
                // from scratch.
                Intent resetIntent = getIntent();
                startActivity(resetIntent);
                finish();
                break;

            case R.id.mediaPreviousIcon:
                // Previous, next, the main list and home all stop playback and re-prepare, cancel
                // the countdown, and then open another screen without finishing this one.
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
                startActivity(new Intent(this, Hair_Dryer_05.class));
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
                // The next button wraps around to Hair_Dryer_01, while the previous button above
                // goes to Hair_Dryer_05.
                startActivity(new Intent(this, Hair_Dryer_01.class));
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
                startActivity(new Intent(this, Hair_Dryer_Main.class));
                break;

            case R.id.favoriteIcon:
                // Favourites opens on top without touching playback or the countdown, so a playing
                // clip keeps playing.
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

        }

    }
    //------------Onclick Listener Working Area Codes ends------------//

    //------------CheckBox Loop Related Works Code Starts-------------//
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox state is read directly instead of through isChecked. Only checkBox1 is
        // registered with this listener, so both hold the same value.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    //------------CheckBox Loop Related Works Code Ends-------------//


    // ---------- OnDestroy MediaPlayer Stop starts---------//
    @Override
    protected void onDestroy() {
        // Playback is stopped before release. The countdown is cancelled so its onFinish cannot
        // call start() on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again. A new activity instance creates its
        // own.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Both ad objects are destroyed only if they were created, and before super.onDestroy.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
    // ---------- OnDestroy MediaPlayer Stop ends-----------//
}
