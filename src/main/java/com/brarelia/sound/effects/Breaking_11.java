/*
 * Runs a single sound-effect player screen. It streams one remote clip through a MediaPlayer
 * prepared off the UI thread, and the user can play, pause, stop or loop it now or after a
 * countdown picked from a spinner. The volatile mpPrepared flag is the shared gate: it is set when
 * preparation finishes, cleared whenever the player is stopped and re-prepared, and checked before
 * each start call. A countdown ends by starting playback and moving the spinner back to its first
 * item, which re-enters the selection handler and hides the time display. Banner and native banner
 * ads load at creation, navigation goes through a drawer and an icon row, and onDestroy releases
 * the player and both ads.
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
 * Registers itself as the listener for drawer menu picks, the timer spinner, every clickable card
 * and icon, and the loop checkbox, so each handler below dispatches on the item or view it
 * receives.
 */
public class Breaking_11 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener , AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote clip location, turned into a Uri only inside the background preparation task.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/breaking%2Fbreaking_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * One player for the whole screen: created in onCreate, prepared on the executor thread,
     * driven from the UI thread, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and in the prepared listener but read on the UI thread, so it
     * is volatile; true means start() may be called.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar; // progress bar item

    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView ;
    private TextView timeView;
    private ImageView ic_loop;

    /**
     * Holds the one active countdown. Each new spinner choice cancels the previous timer before
     * replacing it, and Off sets the field back to null.
     */
    private CountDownTimer myCountDownTimer;


    private DrawerLayout drawerlayout;

    private final String TAG = Breaking_11.class.getSimpleName();

    /**
     * Kept as a field so onAdLoaded can compare the callback's ad against it and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;

    private AdView adView;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.breaking_11);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Meta banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to the ad container.
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


        // Returns at once; the native banner views are filled later by inflateAd when the load
        // callback fires.
        loadNativeBanner();

        // element of loading
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the executor starts, so click handlers always find a
        // non-null player, even before preparation ends.
        mp = new MediaPlayer();
        // After Stop or navigation, the player is re-prepared with prepareAsync, and this listener
        // is what sets the flag back to true so Play works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepares the media player from the server URL on a background thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Order matters: show progress, set attributes, set the source and prepare
            // synchronously, then hide progress and report failure. Every view change is posted
            // back with runOnUiThread because this runs off the UI thread.
            public void run() {
                // wraps the call to myProgressBar.setVisibility(View.VISIBLE);
                // in a runOnUiThread() method to ensure that it is executed on the main UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the executor thread. Click handlers start it only once
                // mpPrepared is set.

                // Set the audio attributes to specify the music content type with media usage:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes have to be applied before prepare, so they are set ahead of
                    // the data source.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if (mp != null) {

                        mp.setDataSource(Breaking_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the network stream is ready or fails, which is
                        // why this whole task runs off the UI thread.
                        mp.prepare();
                        // Reached only when prepare returns without throwing.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure is only printed. The flag stays false, so the toast below
                    // appears and the Play card does nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Evaluated after the catch blocks, so false here means preparation threw.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);  // spinner with an icon item code
        customList = getCustomList(); // spinner with an icon item code - show the list of spinner items
        CustomAdapter mCustomAdapter = new CustomAdapter(this, customList); // spinner with an icon item code
        // This code checks if the customSpinner variable is not null before calling the setAdapter() and setOnItemSelectedListener() methods on it
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter); // spinner with an icon item code
            // Attaching the listener leads the spinner to report its initial item, position 0
            // "Off", which runs the Off branch and hides the time display.
            customSpinner.setOnItemSelectedListener(Breaking_11.this); // spinner with an icon item code
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon; its state is read at each start to choose
        // looping.
        checkBox1.setOnCheckedChangeListener(Breaking_11.this);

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


        playSoundCard.setOnClickListener(Breaking_11.this);
        PauseCard.setOnClickListener(Breaking_11.this);
        StopCard.setOnClickListener(Breaking_11.this);
        ResetCard.setOnClickListener(Breaking_11.this);

        previousIcon.setOnClickListener(Breaking_11.this);
        favoriteIcon.setOnClickListener(Breaking_11.this);

        homeIcon.setOnClickListener(Breaking_11.this);

        mediaPreviousIcon.setOnClickListener(Breaking_11.this);
        mediaNextIcon.setOnClickListener(Breaking_11.this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Raised above the drawer content so the navigation view receives touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Called after the listener is added so the toolbar icon matches the drawer's current open
        // or closed state.
        toggle.syncState();

        // Highlighting the current menu item
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Requests one native banner ad; the listener only logs, except onAdLoaded, which hands the ad
     * to inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object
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

                // Check that our instances is NOT null
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Skips drawing when the field is null or holds a different ad from the one
                    // that just loaded.
                    return;
                }

                // Inflate Native Banner Ad into Container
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


        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Builds the native banner view from the loaded ad. It unregisters any earlier view binding,
     * inflates the ad layout into the container, places the ad options view first, fills the text
     * from ad metadata, and registers the title and call-to-action as the click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the cast returns the LinearLayout itself, then added
        // to the container explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the options container holds exactly one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button react to taps; nativeAdMedia is passed as
        // the icon view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdMedia, clickableViews);


    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Unmatched ids fall through; every path still closes the drawer and returns true so the
        // item is shown as selected.
        switch (item.getItemId()) {

            case R.id.nav_home:
                Intent main = new Intent(Breaking_11.this, ActivityMain.class);
                // The new activity starts before playback stops; this one stays in the back stack
                // with its player re-preparing.
                startActivity(main);
                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // mpPrepared was cleared just above, so play stays blocked until the prepared
                    // listener sets it again.
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner to item 0 runs the Off branch of onItemSelected, which
                    // nulls the timer and hides the time display.
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    // A market: URI opens the store app; with no handler installed, startActivity
                    // throws ActivityNotFoundException and the toast shows.
                    rateApp.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareApp.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // Wrapped in a chooser so the user picks the target app each time.
                startActivity(Intent.createChooser(shareApp, "Share with:"));
                break;

            case R.id.nav_about:
                Intent about = new Intent(Breaking_11.this, AboutApp.class);
                startActivity(about);
                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START); // close the navigation drawer from the left
        return true;
    }


    // display the list of spinner items
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field and returns it, and onCreate stores the result again. Names must match
        // the strings tested in onItemSelected exactly, and "Off" must stay first because every
        // reset selects position 0.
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


    // a timer item was selected: start a countdown that plays the sound when it finishes
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // spinner with an icon item code
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Only the name drives the branch below; at most one of the if blocks matches it.
        String clickedSpinnerItemName = clickedItem.getSpinnerItemName();


        // condition code
        if (clickedSpinnerItemName.equals("Off")) {

            // Cancelled and nulled so later stop handlers do not touch a finished timer.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //disappear timer
            LL_TimeView.setVisibility(View.INVISIBLE);

        }
        if (clickedSpinnerItemName.equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                // CountDownTimer reads the remaining time a little after start. The extra 100 ms
                // makes the first tick floor to toSeconds 15 and toMinutes 0, shown as 00:15
                // instead of 00:14.
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Restores the default text and starts the clip only if it is prepared, looping
                // when the checkbox is set; otherwise nothing plays. Selecting item 0 then runs
                // the Off branch, which nulls the timer and hides the display.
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

        if (clickedSpinnerItemName.equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                // 30100 ms first floors to 30 seconds and 0 minutes, shown as 00:30.
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Same end steps as the 15-second timer: reset the text, start if prepared with
                // looping from the checkbox, then return the spinner to Off.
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
        if (clickedSpinnerItemName.equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first
                // display is 01:00.
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Same end steps: default text, gated start, spinner back to Off.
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
        if (clickedSpinnerItemName.equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                // 120100 ms first shows 02:00. The % 60 on minutes would only wrap at 60 minutes,
                // beyond the longest choice.
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Same end steps: default text, gated start, spinner back to Off.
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

        if (clickedSpinnerItemName.equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first display is
                // 05:00.
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Same end steps: default text, gated start, spinner back to Off.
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

        if (clickedSpinnerItemName.equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //appear timer
            LL_TimeView.setVisibility(View.VISIBLE);
            // Instantiate a CountDownTimer object
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first display is
                // 15:00.
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    // Use the time string to update the UI
                    timeView.setText(time);
                }

                // Same end steps: default text, gated start, spinner back to Off.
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
     * Nothing to do; any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // handles clicks on the player cards and the navigation icons
    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. Each navigation icon except favourites stops
        // playback and the timer before it leaves.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Without preparation the click is ignored. After Pause, start resumes from the
                // kept position. Looping is set per click from the checkbox.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the playback position, which lets Stop detect a paused clip
                // through getCurrentPosition() > 0.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop, the player is prepared again so that play works without
                    // rebuilding it. Looping and the checkbox are reset only when something was
                    // actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);

                }
                // The timer is cancelled whether or not sound was playing, and resetting the
                // spinner runs the Off branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:

                Intent reset = getIntent();
                startActivity(reset);
                // Relaunches this screen with its own intent and finishes this instance; onDestroy
                // then releases the player, and the new instance prepares the clip again.
                finish();
                break;

            case R.id.previousIcon:
                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Sound and timer are already stopped here, before the list screen opens.
                Intent previous = new Intent(Breaking_11.this, Breaking_Main.class);
                startActivity(previous);
                break;

            case R.id.favoriteIcon:
                Intent favorite = new Intent(Breaking_11.this, Favourites.class);
                // Unlike the other navigation icons, this leaves the sound and the timer running.
                startActivity(favorite);

                break;

            case R.id.homeIcon:
                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Sound and timer are already stopped here, before the main screen opens.
                Intent home = new Intent(Breaking_11.this, ActivityMain.class);
                startActivity(home);
                break;

            case R.id.mediaPreviousIcon:

                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the previous clip's screen after stopping this one's sound and timer.
                Intent mediaPrevious = new Intent(Breaking_11.this, Breaking_10.class);
                startActivity(mediaPrevious);
                break;

            case R.id.mediaNextIcon:

                // stop sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // stop timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the next clip's screen after stopping this one's sound and timer.
                Intent mediaNext = new Intent(Breaking_11.this, Breaking_12.class);
                startActivity(mediaNext);
                break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // loop image item
        if (checkBox1.isChecked()) {
            // Only the icon changes here. Looping of a clip that is already playing is left as it
            // was and follows the checkbox at the next start.
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    // Stop playback and the timer before the activity is destroyed.
    @Override
    protected void onDestroy() {

        // Stopped and the timer cancelled before release, so a pending onFinish cannot call start
        // on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Frees the player's resources; the mp object must not be used after this.
        mp.release();
        // Both ad objects are destroyed before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
