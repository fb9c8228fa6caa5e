/*
 * Plays one remote sound clip on a screen that also carries a banner ad, a native banner ad, a
 * navigation drawer and a sleep-style countdown spinner. onCreate builds the views and ads, then
 * prepares a single MediaPlayer on a background thread. The volatile mpPrepared flag is the shared
 * gate that both play paths (the play card and a timer's onFinish) check before calling start.
 * Buttons and drawer items share one reset step: stop the player, clear the flag, and re-prepare
 * asynchronously so the OnPreparedListener sets the flag again; they also cancel any countdown. A
 * spinner choice arms a CountDownTimer whose onFinish plays the clip and then selects the Off
 * entry, which clears the timer field; onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
 * Acts as its own listener for drawer items, spinner selections, clicks on nine playback and
 * navigation views, and the loop checkbox, so each callback branches on the item or view ID.
 */
public class Laughing_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and released only in onDestroy; after a stop it goes back through
     * prepareAsync rather than being recreated.
     */
    private MediaPlayer mp;
    /**
     * Written by the worker thread in onCreate and by the OnPreparedListener, read on the UI
     * thread; volatile makes those writes visible across threads. It stays false from each stop
     * until the async preparation completes, so play requests in that window do nothing.
     */
    private volatile boolean mpPrepared;
    private ImageView ic_loop;
    /**
     * The loop choice is read only when playback starts, from the play card or a timer's onFinish;
     * toggling it during playback changes the icon but not the current looping state.
     */
    private CheckBox checkBox1;
    /**
     * Shows the remaining countdown as mm:ss and falls back to the default time string whenever a
     * timer ends or is cancelled.
     */
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Row holding the countdown text, hidden whenever Off is selected and shown when a timer is
     * armed.
     */
    private LinearLayout LL_TimeView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    private ProgressBar myProgressBar;
    /**
     * Index 0 must be the Off entry, since every reset path calls setSelection(0) to disarm the
     * timer.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds at most one running countdown: every arm path cancels the previous one first, and the
     * Off branch cancels and nulls it.
     */
    private CountDownTimer myCountDownTimer;

    private final String TAG = "Laughing_05";

    /**
     * Remote source of the clip, handed to setDataSource as a Uri on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/laughing%2Flaughing_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_05);

        // Ads
        AudienceNetworkAds.initialize(this);

        // The ad SDK is initialized just above, before any ad object is built; the banner uses the
        // placement ID from resources and a 50dp height.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is attached to its container before loadAd is called.
        adContainer.addView(adView);

        adView.loadAd();
        // The native banner loads on its own; its view is only built once the listener reports a
        // load for the current ad.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The listener serves the prepareAsync calls made after each stop; the first, synchronous
        // prepare below sets the flag itself on success.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote clip is ready, so it runs on a worker thread; progress
        // bar changes are posted back with runOnUiThread because views may only be touched on the
        // UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar stays visible for the whole blocking prepare and is
                        // hidden after it either succeeds or throws.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes needs API 21, so older devices skip this call and rely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        // setDataSource has to precede prepare; a player outside its idle state
                        // throws IllegalStateException here, which is caught below.
                        mp.setDataSource(Laughing_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks on network I/O; an IOException, such as from an unreachable host,
                        // skips the next line and leaves mpPrepared false.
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
                    // Like the other branches, this only prints the stack trace and leaves mp
                    // unprepared; the Toast is shown on the UI thread below.
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is only true if prepare returned normally, so any caught
                        // exception ends in this toast.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so this assignment stores the same list it just
        // built.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Only the spinner is null-checked; the other views below are used without such checks.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping itself is applied at the next
        // start.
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

        // All nine views route to the single onClick, which branches on view ID.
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
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view in its parent's z-order so its items receive touches instead
        // of the content drawn over them.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Laughing_05.this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer indicator to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as the checked drawer entry when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner from a resource placement ID and starts an asynchronous load;
     * every callback only logs except onAdLoaded, which hands the ad to inflateAd.
     */
    private void loadNativeBanner() {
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
                    // Returning here drops a load callback for an ad object other than the one the
                    // field currently holds, so only the current ad is inflated.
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
        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner UI: inflates the row layout, adds the ad's options view, fills text
     * from the ad's metadata, then registers the row, icon view and clickable views with the ad.
     * The parameter shadows the field, so the call works on the ad passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The row is inflated with attachToRoot false and then attached explicitly by addView, so
        // it is added to the container exactly once.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single options view at index 0 of the choices container.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable; the social context
        // and sponsored label are not.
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
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default back handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch falls through to closing the drawer and returns true, which marks the item
        // as handled.
        switch (item.getItemId()){
            case R.id.nav_home:
                Intent intent = new Intent(Laughing_05.this, ActivityMain.class);
                // The home screen is started before playback is stopped; this activity is not
                // finished, so its player is re-prepared for a return visit.
                startActivity(intent);
                // isPlaying() is reached on mp directly; the player is created in onCreate, so it
                // is never null here.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting index 0 fires onItemSelected with Off, which nulls the timer field
                    // and hides the time row; the cancel just above is what actually stops the
                    // countdown.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market scheme needs an installed store app; without one startActivity throws
                // ActivityNotFoundException and the toast is shown instead.
                Uri uri = Uri.parse("market://details?id=com.brarelia.sound.effects");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMsg = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds," +
                        " air horn, hair clipper, Sneeze, Scary.. to prank your friends." +
                        " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                // The chooser lets the user pick any app that accepts plain text for the subject
                // and message.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Laughing_05.this, AboutApp.class);
                startActivity(aboutIntent);
                // Same player and timer reset as the home item, run after the about screen is
                // started.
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
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the seven timer choices shown by the spinner; index 0 uses the timer-off icon and the
     * rest the timer icon. The labels are matched literally in onItemSelected, so a label changed
     * here must be changed there too or its choice arms no timer.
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


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing while mpPrepared is false, such as during the first download
                // or between a stop and the end of prepareAsync. Looping is set from the checkbox
                // each time playback starts.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position, so the Stop check below still sees a position above
                // zero and resets a paused clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The looping flag and checkbox are reset only when the sound was actually
                // playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop moves the player to its stopped state, from which it must be prepared
                    // again before start; prepareAsync does that, and the listener restores the
                    // flag when it completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled regardless of the player's state, so Stop also disarms a
                // countdown whose clip has not started yet.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starts a fresh instance with the same intent and finishes this one; onDestroy
                // then releases this player, and the new instance downloads and prepares the clip
                // again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Only a playing clip is stopped here; a paused one keeps its position, and the
                // loop checkbox is left as it is.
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
                Intent previousIntent = new Intent(Laughing_05.this, Laughing_Main.class);
                startActivity(previousIntent);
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
                Intent previousSoundIntent = new Intent(Laughing_05.this, Laughing_04.class);
                startActivity(previousSoundIntent);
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
                Intent homeIntent = new Intent(Laughing_05.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or cancelling the timer, unlike the
                // other navigation targets in this switch.
                Intent favouritesIntent = new Intent(Laughing_05.this, com.brarelia.sound.effects.Favourites.class);
                startActivity(favouritesIntent);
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
                Intent nextSoundIntent = new Intent(Laughing_05.this, Laughing_06.class);
                startActivity(nextSoundIntent);
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected item from the spinner rather than using the position argument, then
        // matches its label. Off cancels and clears the timer; any other label cancels the current
        // timer and arms a new one, and at most one branch runs because the labels differ.
        CustomItem item = (CustomItem) parent.getSelectedItem();
        String spinnerItemName = item.getSpinnerItemName();

        if (spinnerItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (spinnerItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms rather than 15000 keeps the first tick, which comes right after start,
                // at 15 whole seconds: toSeconds(15100) is 15, so the view shows 00:15, where a
                // few elapsed milliseconds on 15000 would give 14 and 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // For 75000 ms left, toMinutes gives 1 and toSeconds gives 75, 75 % 60 is
                        // 15, so the text is 01:15. The minute modulo never changes a value here
                        // because the longest timer is 15 minutes.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        // Resetting the text first and selecting Off last leaves the spinner, the
                        // time row and the field in the same state as a manual Off choice.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Uses the same gate as the play card, so a timer ending while the player
                        // is not prepared plays nothing.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting index 0 goes through onItemSelected with Off, which calls
                        // cancel on this already finished timer and nulls the field.
                        customSpinner.setSelection(0);
                    }

                }.start();
            }

            if (spinnerItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives 30 whole seconds at the first tick, so the view starts at 00:30,
                // as in the 15-second case.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

                }.start();
            }

            if (spinnerItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, 60 % 60 is 0, so the first text is
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

                }.start();
            }

            if (spinnerItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first text is 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

                }.start();
            }

            if (spinnerItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first text is 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

                }.start();
            }

            if (spinnerItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the first text is 15:00, still
                // under the 60-minute wrap of the minute field.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

                }.start();
            }
        }
    }

    /**
     * Nothing to do; with no selection any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox field rather than the b argument; they agree because this listener is
        // only registered on checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels a pending timer so its onFinish cannot start a released
        // player, then releases the player, destroys the ads, and calls super.onDestroy last.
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
