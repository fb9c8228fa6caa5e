/*
 * A screen that streams one remote sound clip and plays it on demand or after a chosen delay. It
 * also offers loop, pause, stop and reset controls, and shows banner and native banner ads.
 * onCreate builds the player on the UI thread, prepares it on a worker thread and records success
 * in mpPrepared, which every start() call checks first. The spinner starts a CountDownTimer whose
 * onFinish plays the clip and resets the spinner to Off; that reset clears the timer through
 * onItemSelected. Stop and leave paths stop the player and re-prepare it with prepareAsync, and
 * onDestroy releases the player and the ads.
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

/**
 * The activity is the listener for drawer items, spinner selection, card and icon clicks, and the
 * loop checkbox, so each callback below dispatches on the view or item id.
 */
public class Women_Cough_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The one player for the whole activity: created in onCreate, prepared on a worker thread,
     * prepared again asynchronously after each stop, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Gates every start() call. It is set true by the worker thread after prepare() or by the
     * prepared listener after prepareAsync(), and cleared on the UI thread just before each
     * re-prepare. It is volatile so the UI thread sees the worker's write.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * Timer choices shown in the spinner, filled by getCustomList; onItemSelected matches their
     * names as strings.
     */
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    /**
     * Mirrors the loop checkbox. Only its image changes here; looping itself is applied each time
     * playback starts.
     */
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * Holds the countdown text; it is visible while a timer choice other than Off is active.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one delayed-start timer; every new choice cancels the old one first. Where it is
     * only cancelled, the setSelection(0) that follows routes to the Off branch, which sets it to
     * null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Remote audio source passed to setDataSource on the worker thread, so preparing the clip
     * needs a network connection.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-cough%2Fwomen_cough_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private AdView adView;
    /**
     * Current native banner request. onAdLoaded compares the callback's ad with this field before
     * inflating, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Women_Cough_08.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.women_cough_08);

        //initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();



        //Native Banner Ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread, so click handlers never see a null mp even
        // while the worker is still preparing it.
        mp = new MediaPlayer();
        // Needed for the re-prepare path: stop handlers call prepareAsync(), which returns at
        // once, and this callback sets mpPrepared back to true when preparation completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //use thread for background process(API requests)
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Runs once per activity instance. Any view change from this thread is posted with
            // runOnUiThread, because views may only be touched on the main thread.
            @Override
            public void run() {
                //Show spin wheel on an screen
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Prepare the media player

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // AudioAttributes exist from API 21 only; the stream type set below is applied
                    // on every release.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if(mp != null) {
                        mp.setDataSource(Women_Cough_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks while the remote file is fetched, which is why this
                        // runs off the UI thread. If it throws, the player stays unprepared and
                        // later start() calls are skipped.
                        mp.prepare();
                        // Reached only if prepare() returned without throwing, so a true flag
                        // means start() may be called.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure is only printed. mpPrepared stays false, which the runnable
                    // posted below turns into the connection-error toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This branch catches only exceptions other than the three above. It runs on
                    // the worker thread, not the UI thread, so it only logs.
                    e.printStackTrace();
                }

                // Posted after the try block whatever it caught, so the progress bar is hidden on
                // success and failure alike; the toast appears only when preparation failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),
                                    "Connection error server not responding",
                                    Toast.LENGTH_SHORT
                                    ).show();
                        }
                    }
                });
            }
        });

        //Custom dropdown spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so the adapter and the field share the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            // Once the adapter is set, the spinner reports position 0 (Off) when laid out, which
            // hides the time view from the start.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Women_Cough_08.this);
        }

        //Loop checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon in onCheckedChanged; the player's looping
        // changes the next time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Click listeners
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        //Bottom navigation icon-bar
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // The four cards and five icons share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Top navigation toolbar
        //navigation
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer's view above its siblings so its items receive touches.
        navigationView.bringToFront();
        // Links the toolbar's menu button to the drawer. syncState, called after the listener is
        // added, sets the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,
                toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(Women_Cough_08.this);

        // Only marks the item as checked; it does not call onNavigationItemSelected.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Native Banner Ad
    private void loadNativeBanner () {
        // The request is sent at the end of this method and its result arrives later on the
        // listener; only onAdLoaded changes the UI.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(
                R.string.meta_native_banner_ad));
        // load ad into native ad
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for an ad other than the one now held in the field, for
                // example after the field has been replaced.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                //inflate ad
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

        // Request the native banner ad with the listener attached
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    //inflate ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        //Add the native ad to your view
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so nativeAdView is the
        // inflated LinearLayout itself rather than the parent container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout,
                nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd,
                nativeAdLayout);
        // The container is emptied before the options view goes in at index 0, so it holds just
        // that one view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA Button
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered as clickable. The icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //Top navigation drawer
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it fall
        // through to the default handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Returning true below marks the tapped item as selected. The drawer is closed after any
        // id, including ones not listed here.
        switch (item.getItemId()){

            case R.id.nav_rate:{
                try {
                    // The market scheme is handled by an installed store app. If none exists,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.nav_about:{
                // This activity is not finished, so it stays in the back stack behind the started
                // screen.
                startActivity(new Intent(this, AboutApp.class));

                if (mp.isPlaying()) {
                    // After stop() the player cannot start until it is prepared again. mpPrepared
                    // is cleared before prepareAsync, and the prepared listener sets it back when
                    // preparation ends.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    // Cancelling keeps onFinish from starting playback later. setSelection(0) then
                    // drives onItemSelected into the Off branch, which sets the timer to null and
                    // hides the time view.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }

            case R.id.nav_home:{
                // Same cleanup as the about item: stop and re-prepare the player, then cancel any
                // timer.
                startActivity(new Intent(this, ActivityMain.class));

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }

            case R.id.nav_share:{
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects" +
                        " | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 " +
                        "realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank" +
                        " your friends. \n https://play.google.com/store/apps/details?id=com.brarelia" +
                        ".sound.effects");
                // createChooser shows the system picker on every share instead of using a
                // remembered default app.
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;
            }

        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Custom dropdown spinner
    private ArrayList<CustomItem> getCustomList() {
        // List order sets the spinner positions. Position 0 must stay Off because the reset code
        // selects it with setSelection(0), and the names must match the strings compared in
        // onItemSelected.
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
        // Reads the item through getSelectedItem rather than position. The branches below then
        // match on its name.
        CustomItem clickedItem = (CustomItem)parent.getSelectedItem();
        String clickedSpinnerItemName = clickedItem.getSpinnerItemName();

        // Choosing Off cancels any pending start, so the clip is not played.
        if (clickedSpinnerItemName.equals("Off")) {
            if(myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each timed branch cancels the running timer before creating a new one, so only one
            // countdown can start playback. The separate ifs match at most one name.
            if (clickedSpinnerItemName.equals("15sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms sets the first display. The first tick gets a value just under
                // 15100, toSeconds gives 15, and 15 % 60 shows 00:15; with exactly 15000 it would
                // get just under 15000 and show 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60 and padded to two digits.
                        // For example, 75000 ms gives toMinutes 1 and toSeconds 75, 75 % 60 = 15,
                        // and the display is 01:15.
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

                        // Looping is read from the checkbox when the timer ends, not when it was
                        // set. If preparation has not succeeded, nothing plays, but the display
                        // and spinner still reset.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // The selection changes from a timed choice back to Off. That calls
                        // onItemSelected, which sets the finished timer to null and hides the time
                        // view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (clickedSpinnerItemName.equals("30sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms: the first tick gives toSeconds 30 and shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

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

            if (clickedSpinnerItemName.equals("1min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: the first tick gives toMinutes 1 and toSeconds 60, 60 % 60 = 0, and
                // the display is 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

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

            if (clickedSpinnerItemName.equals("2min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: toMinutes 2 and toSeconds 120 % 60 = 0, so the first tick shows
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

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

            if (clickedSpinnerItemName.equals("5min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: toMinutes 5 and toSeconds 300 % 60 = 0, so the first tick shows
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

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

            if (clickedSpinnerItemName.equals("15min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: toMinutes 15 and toSeconds 900 % 60 = 0, so the first tick shows
                // 15:00. The longest choice stays under an hour, so the minutes never wrap.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(
                                R.string.txt_default_time_en));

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
     * Required by the interface; no timer or player state changes when the selection disappears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //Click listeners
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is taken from the checkbox on each press. While preparation is pending
                // or has failed, the press does nothing; after a pause, start() resumes from the
                // paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause is applied only while playing, so a press in any other state is ignored.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The player is reset and the loop checkbox is unchecked only if it was playing or
                // paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }

                // Stop also cancels a pending delayed start. The spinner reset then clears the
                // timer field through the Off branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance. onDestroy
                // releases the player and the ads, and the new instance fetches and prepares the
                // clip again.
                startActivity(getIntent());
                finish();
                break;

            //Nav bar icons
            case R.id.previousIcon:
                // Same stop-and-re-prepare step as the drawer items, done before opening the list
                // screen.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_Main.class));
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this one leaves playback and any running
                // timer untouched.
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
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:
                // Playback is stopped and the timer cancelled before moving to the neighbouring
                // clip screen; this one stays in the back stack.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_07.class));
                break;

            case R.id.mediaNextIcon:
                // Same cleanup before opening the clip screen named below.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(
                            R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_01.class));
                break;
        }
    }
    //checkbox listeners
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument. This activity registers the listener
        // on that checkbox only, so the two agree.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, then released below, since the activity is being destroyed.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // Cancelling here keeps onFinish from calling start() on the player after it is released
        // below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(
                    R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again. The stop above runs first so playback
        // ends before its resources are freed.
        mp.release();
        // Both ad objects are destroyed only if they were created, which the null checks cover.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this activity's own resources are freed.
        super.onDestroy();
    }
}
