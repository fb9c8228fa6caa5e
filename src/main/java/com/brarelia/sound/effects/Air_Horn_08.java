/*
 * Plays one air horn sound streamed from a remote URL, either at once or after a countdown chosen
 * in a spinner, with an optional loop, on a screen that also shows a banner ad, a native banner ad
 * and a navigation drawer. onCreate builds the views, starts both ad loads and prepares the
 * MediaPlayer on a background thread, which sets the volatile mpReady flag when preparation
 * succeeds. The play card and every countdown's onFinish start the player only while mpReady is
 * true, and the loop check box decides setLooping. The Stop card and most navigation handlers stop
 * the player, clear mpReady and call prepareAsync, so the prepared listener sets the flag again;
 * onDestroy releases the player and both ad objects.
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
 * Activity that serves as its own listener for drawer items, spinner selection, card and icon
 * clicks and the loop check box, so each handler below switches on the view or item id to tell
 * sources apart.
 */
public class Air_Horn_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    //object of navigation drawer & Horn audio manager
    private DrawerLayout drawerlayout;
    //created song
    private MediaPlayer mp;
    //true only while mp is prepared and may be started
    private volatile boolean mpReady;

    //an array list for the timer options
    private ArrayList<CustomItem> customList;
    /**
     * Holds the timer options; position 0 must stay "Off", because several handlers reset the
     * countdown by calling setSelection(0).
     */
    private Spinner customSpinner;

    //timer count
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining time as mm:ss while a countdown runs, and the default time string
     * otherwise.
     */
    private TextView timeView;
    /**
     * At most one countdown is active: every branch of onItemSelected cancels and nulls the old
     * timer before starting a new one; the stop and navigation paths cancel it but leave the
     * reference set.
     */
    private CountDownTimer myCountDownTimer;

    //for loop check box
    private CheckBox checkBox1;
    /**
     * Icon beside the loop check box, swapped in onCheckedChanged to show whether looping is on.
     */
    private ImageView ic_loop;

    //progress bar
    private ProgressBar myProgressBar;

    //meta native banner ads
    private LinearLayout nativeAdView;
    /**
     * Kept as a field so onAdLoaded can ignore callbacks that are not for this ad, and so
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;

    /**
     * Container from the layout that inflateAd fills with the native banner view.
     */
    private NativeAdLayout nativeAdLayout;

    //meta banner ads
    private AdView adView;

    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = "Air_Horn_08";

    /**
     * Remote audio address handed to setDataSource on the background thread; the player streams
     * from it, so a failed connection leaves mpReady false.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Builds the whole screen. The ad loads and the player preparation run asynchronously, so the
     * buttons are live before the sound is ready; play and the timers guard on mpReady to cope
     * with that gap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_08);

        //meta audience banner ads
        AudienceNetworkAds.initialize(this);
        // The ad unit id comes from string resources; the SDK is initialized on the line above,
        // before this ad view is created.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is attached to its container before loadAd, so a loaded ad has somewhere
        // to show.
        adContainer.addView(adView);

        adView.loadAd();

        //meta native banner ads
        loadNativeBanner();

        //progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread and configured on the executor thread below; mpReady is the
        // only signal between the two that it may be started.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop and navigation paths and sets mpReady
        // back to true, so the sound can be played again without creating a new player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpReady = true;
            }
        });

        // A single background thread runs the blocking prepare so the UI thread is not held up
        // while the stream connects.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so the progress bar is shown through
                // runOnUiThread from this worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is created on the UI thread in onCreate. Play waits until mpReady is set.
                // AudioAttributes only exist from Lollipop on. Older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                // Any failure in setting the source or preparing is caught and printed, leaving
                // mpReady false; the toast posted below is then the only sign the user sees.
                try {
                    if (mp != null) {
                        // Sets the remote stream as the source; this may throw if the URI is
                        // rejected or the player is not in its idle state.
                        mp.setDataSource(Air_Horn_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() is synchronous here because this is already off the UI thread.
                        // If it fails, the player stays unprepared and play does nothing.
                        mp.prepare();
                        // Set only when prepare returns without throwing, so mpReady true means
                        // the player is prepared and may be started.
                        mpReady = true;
                    }
                } catch (IllegalStateException e) {
                    // Each catch only prints the stack trace; none retries, so after a failure the
                    // sound stays unplayable until the activity is restarted, for example through
                    // the Reset card.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether preparation worked or not, so the progress bar
                // is always hidden and the error toast appears only when mpReady is still false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpReady) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //set list
        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter gets the list built by getCustomList, which also stores it in customList.
        CustomAdapter adapter = new CustomAdapter(this, getCustomList());
        if(customSpinner !=null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //for loop
        checkBox1 = findViewById(R.id.checkBox1);
        // The activity receives check changes to keep the loop icon in step; the box itself is
        // read directly when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // The four media cards and the five bottom icons below all share the single onClick
        // handler of this activity.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //bottom nav final icons
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //set on click listener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //navigation drawer is as == drawerlayout
        drawerlayout = findViewById(R.id.drawer_layout);
        // Drawer menu whose item clicks arrive in onNavigationItemSelected.
        NavigationView nav = findViewById(R.id.nav_view);
        //tool bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //if we click on open or close icon it will fetch the menu
        nav.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer, using the two strings as its
        // open and close descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        //sync the toggle
        drawerlayout.addDrawerListener(toggle);
        // Adding the toggle as a drawer listener keeps the icon animated as the drawer slides;
        // syncState sets the icon to the current drawer state.
        toggle.syncState();
        // Drawer item clicks are handled in onNavigationItemSelected, which also closes the drawer
        // after each one.
        nav.setNavigationItemSelectedListener(this);

        //mark home as the checked item
        nav.setCheckedItem(R.id.nav_home);
    }


    /**
     * Requests one native banner ad; the listener only logs on most events, and on a successful
     * load hands the ad to inflateAd to be shown.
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

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Stops a stale or foreign callback from inflating an ad object that is not
                    // the one held in the field.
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from its layout, fills it with the ad's text and options icon,
     * and registers the clickable parts with the SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration of this ad before new views are registered at the
        // end of the method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the view can be added here explicitly, inheriting
        // layout params from the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // AdOptionsView shows the ad choices control; the container is emptied first so repeated
        // inflation does not stack several icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Index 0 places the options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when there is no call to action, so
        // the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button react to clicks; the icon is passed as the
        // MediaView that the SDK fills.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only when it is already closed does the default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //navigation drawer item selection
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About open another screen and then silence the player and cancel any countdown;
        // Rate and Share only launch an outside intent and leave playback alone.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // The new activity is started before the player is stopped; startActivity returns
                // at once, so the stop still runs in this call.
                startActivity(new Intent(this, ActivityMain.class));

                //this will stop the song & reset
                if (mp.isPlaying()) {
                    // stop is followed by prepareAsync so the same player becomes playable again;
                    // mpReady is cleared in between so no start runs until the prepared listener
                    // sets it.
                    mp.stop();
                    mpReady = false;
                    mp.prepareAsync();
                }
                // Cancelling the timer resets the display, and choosing position 0 ("Off") lets
                // onItemSelected null the timer and hide the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    // A market URI needs an app store that handles it; when none is installed
                    // startActivity throws, and the catch below shows a toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // Same stop and reset steps as the Home item, after opening the About screen.
                startActivity(new Intent(this, AboutApp.class));

                //this will stop the song & reset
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
                break;

            case R.id.nav_share:
                // Plain text share with a subject and a body holding the store link; the chooser
                // lets the user pick the target app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds," +
                        " air horn, hair clipper, Sneeze, Scary.. " + "to prank your friends." + " " + "\n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Runs for every item, including ids that match no case, so the drawer always closes and
        // true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //timer options adding
    private ArrayList<CustomItem> getCustomList() {
        // Builds the spinner rows; the labels must match the strings compared in onItemSelected
        // exactly, or that option will start no timer.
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

    //for item selection set.
    @Override

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Matches the selected row by its label, not by position. Each option cancels the running
        // timer before anything else, and a label matching no branch leaves the current timer
        // untouched.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" is also what the stop, navigation and onFinish paths select to reset the view, so
        // this branch is where the timer reference is cleared.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the time row's space, so the layout does not jump when a countdown
            // starts or ends.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full length. For example,
                // millisUntilFinished = 15100 gives 15 s and displays "00:15". Without it, the first
                // tick falls just under 15000 and shows "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    // Runs about once a second on the UI thread. Minutes and seconds are taken
                    // from the same remaining millis, so 65100 gives 1 minute and 65 seconds,
                    // where 65 % 60 = 5, shown as "01:05".
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the default time text once the countdown reaches zero.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays only if the player is prepared; if preparation failed the timer
                        // just ends silently. The loop box is read now, at the end of the
                        // countdown, not when the timer was chosen.
                        if (mpReady && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpReady) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving back to "Off" routes through onItemSelected, which nulls the
                        // finished timer and hides the time row.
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
                // Same pattern with 30 s plus 100 ms; the first tick at about 30100 ms shows
                // "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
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

            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0 on the first tick, so the
                // display starts at "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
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

            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: first tick shows "02:00", then counts down through "01:59".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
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

            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: first tick shows "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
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

            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: first tick shows "15:00"; the % 60 on minutes never matters here
                // since no option reaches an hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // this method is called every second, the milliseconds will be above second
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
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

    //media card view control
    @Override
    public void onClick(View v) {
        // Cards control playback, the bottom icons move to other screens; most navigation cases
        // first stop the player and cancel any countdown.
        switch (v.getId()) {
            case R.id.playSoundCard:

                // Tapping play before the stream is prepared does nothing rather than starting an
                // unprepared player.
                if (!mpReady) {
                    break;
                }
                // start is followed by setLooping in both branches, so the loop box decides
                // whether this play repeats.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:
                // Pause only when playing, so a tap on an idle or stopped player is ignored.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:

                // Matches playback or a paused player, where the position is past zero, so a
                // paused sound is stopped too; an untouched prepared player is left as it is.
                if (mp.isPlaying() || (mpReady && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpReady = false;
                    // Re-preparing in the background lets play work again once the prepared
                    // listener sets mpReady.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, so the loop icon switches
                    // back.
                    checkBox1.setChecked(false);
                }
                // Cancels the countdown and resets its display; the spinner moving to "Off" then
                // clears the reference in onItemSelected.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, so
                // onDestroy releases the player and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Same stop, re-prepare and timer reset as the other navigation cases, before
                // moving to the air horn list screen.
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
                startActivity(new Intent(this, Air_Horn_Main.class));
                break;

            //bottom navigation final view
            case R.id.favoriteIcon:
                // Opens favourites without stopping the player or cancelling a running countdown.
                startActivity(new Intent(this, Favourites.class));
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
                startActivity(new Intent(this, ActivityMain.class));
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
                // Moves to the previous sound's screen after silencing this one; this activity is
                // not finished.
                startActivity(new Intent(this, Air_Horn_07.class));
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
                // Moves to the next sound's screen after silencing this one.
                startActivity(new Intent(this, Air_Horn_09.class));
                break;
        }
    }


    //for loop play music one.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //loop icon follows the check box
        if (checkBox1.isChecked()) {
            // Only checkBox1 registers this listener, so its state is the one shown by the icon.
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Tears down in a fixed order: the player is stopped and released, the countdown cancelled,
     * then both ad objects destroyed before the superclass call.
     */
    @Override
    protected void onDestroy() {
        //this will stop the song & reset
        if (mp.isPlaying()){
            mp.stop();
        }
        // Clearing the flag before release means a countdown or click that still reads mpReady
        // will not start a released player.
        mpReady = false;
        mp.release();
        // Cancels a pending countdown so its onFinish cannot run after the player is released.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Each ad object is checked for null before destroy, since the field may not have been
        // set.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Required by the spinner listener interface; an empty selection needs no action here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
