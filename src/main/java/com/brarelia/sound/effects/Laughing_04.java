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
 * Screen for one sound clip: plays a remote MP3 with optional looping, optional delayed start via
 * a countdown spinner, a navigation drawer and two ad slots. It listens for drawer items, spinner
 * picks, button clicks and the loop checkbox itself.
 */
public class Laughing_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * Holds at most one running countdown; every new spinner choice cancels the previous one
     * before creating another.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    /**
     * Streamed at play time, so playback depends on network access and on this URL staying valid.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_4.mp3?alt=media&token" +
            "=YOUR_DOWNLOAD_TOKEN";
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Laughing_04";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_04);

        // The ad SDK is initialized before either ad is built and loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks while the remote file is fetched, so it runs on a worker
        // thread instead of the UI thread. Until it finishes, mp is unprepared and Play does not
        // start it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the progress bar changes are
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE); // show progress spinner

                    }
                });
                // Attributes are set before setDataSource, while the player is still idle.
                // set the media player audio attributes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    // set the data source
                    if (mp != null) {
                        mp.setDataSource(Laughing_04.this, Uri.parse(mpUrl)); // set the data source
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // to load the media player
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
                // Runs whether preparation succeeded or failed, so the spinner never stays on
                // screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE); // hide progress spinner
                        if (!mpPrepared) {
                            Toast.makeText(Laughing_04.this.getApplicationContext(), "Connection error server not responding",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);

        // Item order matters: index 0 must be "Off", because setSelection(0) elsewhere is used to
        // cancel the timer.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener is attached before any playback, so the loop icon always follows the
        // checkbox.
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

        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        // Brings the drawer above the other views so its items receive touches.
        navView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Draws the hamburger icon to match the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner. The listener only inflates it when the loaded ad is the same
     * object as the current request.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.meta_native_banner_ad));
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
                // Only show the ad that belongs to the current request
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
     * Binds the loaded ad's metadata to a freshly inflated layout inside the native ad container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier click registration before the ad is bound to new views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptied first, so repeated inflation never stacks several AdChoices icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the layout width when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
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
        // Back first closes an open drawer; only a closed drawer lets back leave the screen.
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
                Intent intent_main = new Intent(this, ActivityMain.class);
                startActivity(intent_main);

                // After stop() the player must be prepared again before start() can work, so
                // prepareAsync() readies it for a later replay.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting "Off" fires onItemSelected, which nulls the timer and hides the
                    // countdown row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                Intent intent_about = new Intent(this, AboutApp.class);
                startActivity(intent_about);

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick a target app each time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:// here we let the user rate the App by redirecting him/her to the PlayStore

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException activityN) { // if there is no Google Play Store on the user phone, then this catch block will be executed and a Toast message will be shown
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every drawer choice, including share and rate, closes the drawer; returning true marks
        // the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    // this's created to populate the spinner items which display the time
    private ArrayList<CustomItem> getCustomList() {
        // The labels are also the keys compared in onItemSelected, so renaming one here needs the
        // same change there.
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

        // Reads the spinner's current item; position is not used.
        CustomItem item = (CustomItem) parent.getSelectedItem();

        // Also reached when the spinner is first populated and when code resets it to index 0, so
        // it must tolerate having no timer.
        if (item.getSpinnerItemName().equals("Off")) { // If the user select "OFF"

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            // INVISIBLE keeps the row's space, so the layout does not jump when a countdown
            // starts.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (item.getSpinnerItemName().equals("15sec")) { // If the user select "15sec"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each reduced mod 60. For example, 75000 ms gives
                        // 1 min and 75 % 60 = 15 s, shown as "01:15".
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        // Looping is read from the checkbox at the moment the sound fires, not
                        // when the timer was set.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to "Off" routes through onItemSelected, which clears the
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("30sec")) { // If the user select "30sec"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("1min")) { // If the user select "1min"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("2min")) { // If the user select "2min"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("5min")) { // If the user select "5min"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("15min")) { // If the user select "15min"

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  CountDownTimer is the time between now and the future date + time interval in which the event onTick will be fired
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String timeOutString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(timeOutString); // display the time before the execution of the event
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en)); // set the time to zero

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true); // the event keep repeating until the user press on stop button
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0); //put back the first item on the spinner

                    }
                }.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set from the checkbox when playback starts; toggling the box during
                // playback does not change it.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only applies while playing; start() later resumes from the paused
                // position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    //call this method after the call of stop():, So that playback can be resumed i.e. from start
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching the same intent and finishing recreates the screen, so the player,
                // timer and ads all start fresh.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                Intent intent_favs = new Intent(this, Favourites.class);
                startActivity(intent_favs);
                break;

            case R.id.homeIcon:// If we are in certain activity and click to go to the home, then the media playing on this activity will stop
                // Playback and any countdown are stopped before leaving, so the sound does not
                // continue from the old screen.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_main = new Intent(this, ActivityMain.class);
                startActivity(intent_main);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_next = new Intent(this, Laughing_05.class);
                startActivity(intent_next);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_previous = new Intent(this, Laughing_03.class);
                startActivity(intent_previous);
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel the timer if any
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_back = new Intent(this, Laughing_Main.class);
                startActivity(intent_back);
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Only the icon changes here; the player's looping flag is applied at start time.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops any sound still playing when the screen is destroyed.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // cancel the timer if any
        if (myCountDownTimer != null) {
            // The timer is cancelled so onFinish cannot start playback after the screen is gone.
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
