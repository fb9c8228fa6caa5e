/*
 * Plays one remote sound clip on a screen that also holds a banner ad, a native banner ad, a
 * navigation drawer and a delayed-start timer. onCreate builds a MediaPlayer and prepares it on a
 * single background thread, which sets the shared volatile flag mpPrepared; every call to start
 * the player checks that flag first. Picking a spinner entry other than Off cancels any running
 * CountDownTimer and starts a new one. The timer updates the time label about once a second and,
 * when it ends, plays the clip (looping if the checkbox is ticked) and sets the spinner back to
 * Off. Several navigation actions and the stop card stop a playing clip and call prepareAsync so
 * it can start again, and onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so each callback below switches on the view id, item id or selected label to pick its
 * branch.
 */
public class Man_Cough_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    //-------------------------------------------------Variables-------------------------------------
    private DrawerLayout drawerlayout;
    /**
     * Remote location of the clip; the background thread in onCreate parses it into a Uri and
     * passes it to setDataSource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * The one player for the whole life of the activity: created in onCreate, stopped and prepared
     * again with prepareAsync by the stop and navigation paths, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player can be started. It is set after prepare on the worker thread and
     * by the prepared listener, and cleared just before each prepareAsync. It is volatile because
     * the worker thread writes it while the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    /**
     * Spinner rows; their labels must match the exact strings that onItemSelected compares
     * against, or a selection starts no timer.
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one timer runs at a time: every timer branch cancels and nulls the previous one
     * before creating its own, and the Off branch cancels and nulls it.
     */
    private CountDownTimer myCountDownTimer;
    //-------------------------------------------------Ads-------------------
    private LinearLayout nativeAdView;
    /**
     * Kept so that onAdLoaded can ignore callbacks for any other ad object and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Banner ad added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Man_Cough_10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        this.setContentView(R.layout.man_cough_10);

        //--------------------------------------------------------The Audience Network Ads----------------
        AudienceNetworkAds.initialize(this);
        // The banner placement id comes from a string resource. The view is added to its container
        // and then loaded, so it appears in place once an ad arrives.
        this.adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = this.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner loads asynchronously; its views are built only later, in inflateAd,
        // from the onAdLoaded callback.
        this.loadNativeBanner();

        //----------------------------------------------------ProgressBar
        this.myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread before the worker thread uses it. The prepared
        // listener restores mpPrepared after each prepareAsync issued by the stop and navigation
        // paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //------------------------------------------------------ Created A Second thread for mediaPlayer
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices skip this step and rely
                // on the stream type set below.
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
                        mp.setDataSource(Man_Cough_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the stream is ready or throws. Any exception skips the next
                        // line and leaves mpPrepared false, so the toast below appears and the
                        // play card and timers start nothing.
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
                    // A Toast needs a Looper, which this worker thread does not set up, so the
                    // error toast is shown from the UI thread below.
                    e.printStackTrace();
                }
                // Runs after the try block whether preparation worked or failed, so the progress
                // bar is always hidden.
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
        //-------------------------------------------------SpinnerTimer
        this.customSpinner = this.findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        this.customList = this.getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Man_Cough_10.this, this.customList);
        // The adapter and the listener are attached only when the spinner is found in the layout.
        if (this.customSpinner != null) {
            this.customSpinner.setAdapter(customAdapter);
            this.customSpinner.setOnItemSelectedListener(this);
        }
        //---------------------------------------------TextViews, Buttons, Card_Views & Checkbox
        this.checkBox1 = findViewById(R.id.checkBox1);
        // Each change of the checkbox swaps the loop icon in onCheckedChanged. Looping itself is
        // read from the box only when a clip is started.
        checkBox1.setOnCheckedChangeListener(this);
        this.ic_loop = findViewById(R.id.ic_loop);
        this.LL_TimeView = findViewById(R.id.LL_TimeView);
        this.timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = this.findViewById(R.id.mediaPreviousIcon);
        ImageView HomeIcon = this.findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = this.findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = this.findViewById(R.id.previousIcon);
        ImageView favoriteIcon = this.findViewById(R.id.favoriteIcon);

        // All cards and icons send clicks to onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        HomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //---------------------------------------------------------ToolBar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer. syncState after
        // addDrawerListener makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //------------------------------------------------------------The Audience Network Ad----------------------------

    private void loadNativeBanner() {
        //----------------------------------------Instantiating the Native Banner Ad----------
        this.nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // The placement id comes from a string resource. Every callback only logs, except
        // onAdLoaded, which builds the ad views.
        this.nativeBannerAd.loadAd(
                this.nativeBannerAd.buildLoadAdConfig()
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


    /**
     * Builds the native ad row. It first detaches any previously registered views, inflates the
     * row into the container and fills the text fields from the ad's metadata. It then registers
     * the title and the call-to-action button as the clickable areas, with the icon view as the
     * ad's media.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = this.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Create a AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The ad-choices slot is cleared before the options view is put at index 0, so it holds
        // only one options view.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Wiring up our views with Native Ad Object
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    //-----------------------------------------------------------NavigationDrawer-----------------------------

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Opens the main screen, then stops a clip that is playing and prepares it again
                // asynchronously. mpPrepared stays false until the prepared listener fires, so a
                // tap on play before then does nothing.
                this.startActivity(new Intent(this, ActivityMain.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // A timer is cancelled, its label reset to the default text and the spinner moved
                // to Off. This keeps onFinish from starting the clip after the user has moved on.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // Opens the store listing through the market scheme. If no app handles that
                // intent, startActivity throws ActivityNotFoundException, which is caught here and
                // shown as a toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Man_Cough_10.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                // Same stop and timer-reset steps as the home entry, but after opening the about
                // screen.
                this.startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Sends a plain-text subject and message through the system chooser; the player
                // and any timer are left running.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                this.startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // The drawer closes after any item, including ids not listed. Returning true marks the
        // item as handled, so it is shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //---------------------------------------------------------SpinnerTimer------------------------------------

    private ArrayList<CustomItem> getCustomList() {

        // The order here sets the spinner positions. Position 0 must stay Off, because the timers
        // and the navigation paths reset the spinner with setSelection(0).
        this.customList = new ArrayList<>();
        this.customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        this.customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        this.customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        this.customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        this.customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        this.customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        this.customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return this.customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the spinner's current selection, not from position, and is then
        // matched by its label text.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and nulls any timer and hides the time row. This branch also runs when other
        // code moves the spinner back to position 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (this.myCountDownTimer != null) {
                this.myCountDownTimer.cancel();
                this.myCountDownTimer = null;
            }
            this.LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each labelled branch repeats one pattern: cancel the old timer, show the time row
            // and start a new timer; only the duration differs.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // The 100 ms over 15 s means the first tick, at about 15100 ms, gives toMinutes 0
                // and toSeconds 15, which shows 00:15. After that it ticks about every 1000 ms
                // down to 00:00.
                this.myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats mm:ss as whole minutes mod 60 and whole seconds mod 60. For
                        // example, 75000 ms gives 1 minute and 75 % 60 = 15 seconds, which shows
                        // 01:15.
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the label goes back to its default text. The clip
                        // plays only if mpPrepared is true, looping or not as the checkbox is at
                        // that moment; otherwise nothing plays.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving the spinner back to Off runs onItemSelected again, whose Off
                        // branch nulls the timer field and hides the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms makes the first tick show toSeconds 30, which is 00:30.
                this.myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick shows
                // 01:00.
                this.myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows
                // 02:00.
                this.myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows
                // 05:00.
                this.myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.myCountDownTimer = null;
                }
                this.LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
                // 15:00. The minutes mod 60 never wraps, because no choice here reaches an hour.
                this.myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * When the spinner loses its selection, any running timer is left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //-------------------------------------------------------CardViews
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The home, previous, previous-clip and next-clip icons share one pattern. They stop a
            // playing clip and prepare it again, cancel any timer and reset its label and the
            // spinner, then open their target. This activity is not finished here, so its player
            // is released only when onDestroy runs.
            case R.id.homeIcon:
                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                this.startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.previousIcon:
                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                this.startActivity(new Intent(this, Man_Cough_Main.class));
                break;
            case R.id.mediaPreviousIcon:
                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                this.startActivity(new Intent(this, Man_Cough_09.class));
                break;
            case R.id.mediaNextIcon:
                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                this.startActivity(new Intent(this, Man_Cough_11.class));
                break;
            case R.id.favoriteIcon:
                // Opening favourites leaves the player and any running timer untouched.
                this.startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.playSoundCard:
                // Needs mpPrepared, so a tap before preparation completes, or after a failed
                // prepare, does nothing. After a pause, start resumes from the paused position.
                // Looping is taken from the checkbox on each tap.
                if (this.mpPrepared && this.checkBox1.isChecked()) {
                    this.mp.start();
                    this.mp.setLooping(true);
                } else if (this.mpPrepared) {
                    this.mp.start();
                    this.mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // The isPlaying check means a tap while idle or already paused changes nothing.
                if (this.mp.isPlaying()) {
                    this.mp.pause();
                }
                break;
            case R.id.StopCard:
                // getCurrentPosition above 0 while prepared covers a clip that was paused partway,
                // which isPlaying alone would miss.
                if (this.mp.isPlaying() || (this.mpPrepared && this.mp.getCurrentPosition() > 0)) {
                    // stop() then prepareAsync() lets the play card start again from the
                    // beginning. Looping and the checkbox are cleared only when sound was actually
                    // playing or paused mid-clip.
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                    this.mp.setLooping(false);
                    this.checkBox1.setChecked(false);
                }
                // Stop also cancels a pending timer and sets the spinner back to Off, so a delayed
                // start is cancelled too.
                if (this.myCountDownTimer != null) {
                    this.myCountDownTimer.cancel();
                    this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    this.customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one.
                // onDestroy then releases the player and ads, and the new instance fetches and
                // prepares the clip from the beginning.
                startActivity(this.getIntent());
                this.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox is read rather than the isChecked argument; both agree, since only
        // checkBox1 uses this listener. Ticking it during playback changes only the icon until the
        // next start calls setLooping.
        if (this.checkBox1.isChecked())
            this.ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else
            this.ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {
        // A player that is still playing is stopped here. It is released at the end.
        if (this.mp.isPlaying()) {
            this.mp.stop();
        }
        // Cancelling here keeps a pending onFinish from calling start on the player released
        // below.
        if (this.myCountDownTimer != null) {
            this.timeView.setText(getResources().getString(R.string.txt_default_time_en));
            this.myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; a new activity instance creates its own
        // in onCreate.
        this.mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Destroying the native ad frees the views it registered in inflateAd.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
