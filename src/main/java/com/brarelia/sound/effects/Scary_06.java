/*
 * Plays one remotely hosted scary sound with play, pause, stop, loop and delayed-start controls,
 * and shows two ad units. onCreate starts loading the ads, creates one MediaPlayer and prepares it
 * on a background thread while a progress bar shows, then wires the spinner, cards, icons and
 * navigation drawer to this activity as their single listener. Every start call is gated by the
 * mpPrepared flag, which the prepare path and the onPrepared listener set and every
 * stop-then-prepareAsync sequence clears. Leaving through the drawer or the arrow and home icons
 * stops playback and cancels any running timer first, and onDestroy releases the player and both
 * ads.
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

public class Scary_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = "Scary_06";

    //sound Url audio https
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/audio-bucket.example/o/scary%2Fscary_6.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * Shown only while the background prepare() call runs, then hidden whether or not it
     * succeeded.
     */
    private ProgressBar myProgressBar;
    /**
     * The single player for this activity's lifetime: after a stop it is re-prepared with
     * prepareAsync instead of being recreated, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the executor thread writes it after prepare() and the UI thread reads it in
     * every play path; while false, play requests are silently ignored.
     */
    private volatile boolean mpPrepared;

    /**
     * Loop toggle that is read only when playback starts, so ticking it during playback swaps the
     * icon but does not change the current looping state.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    /**
     * At most one timer runs, because every spinner choice cancels the previous one before
     * creating a new one; the Off branch also sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    /**
     * Holds the countdown text; visible only while a timer option other than Off is chosen.
     */
    private LinearLayout LL_TimeView;

    private DrawerLayout drawerlayout;

    private Spinner customSpinner;
    /**
     * Spinner items in display order; index 0 must stay "Off", because the code resets the timer
     * with setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    //Meta ads
    private AdView adView;
    /**
     * Kept as a field so the load callback can compare the loaded ad with it and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from native_banner_ad_layout each time an ad loads and added into
     * nativeAdLayout.
     */
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.scary_06);

        //Meta Ads
        AudienceNetworkAds.initialize(this);

        //AdView
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is added to its container before loadAd, so it can draw as soon as content
        // arrives.
        adContainer.addView(adView);
        adView.loadAd();

        // Loads asynchronously; the views are filled later in inflateAd, from the onAdLoaded
        // callback.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Sets the flag for the prepareAsync calls that follow a stop; the first, synchronous
        // prepare sets it directly instead.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //play sound effect from url
        Executor executor = Executors.newSingleThreadExecutor();
        // A separate thread is used because prepare() blocks while the remote stream is opened and
        // buffered, which would otherwise freeze the UI.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be touched on the UI thread, so both progress-bar changes are
                // posted through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }

                });


                // setAudioAttributes exists only from API 21, so older devices rely solely on
                // setAudioStreamType below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Scary_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocking prepare: mpPrepared is set only when it returns normally, so
                        // any exception below leaves it false and triggers the error toast.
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
                    e.printStackTrace();
                }

                // Runs after the try/catch in every case, so the spinner always hides; the toast
                // appears only when preparation failed.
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

        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Guards against a layout without this spinner; the other views are dereferenced without
        // such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only this checkbox registers the activity as its change listener, so onCheckedChanged
        // can read checkBox1 directly.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView playSoundcard = findViewById(R.id.playSoundCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //navigation SetOnclickListener
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView backIcon = findViewById(R.id.previousIcon);
        ImageView favouriteIcon = findViewById(R.id.favoriteIcon);

        // All four cards and the five icons share onClick, which branches on the view id.
        playSoundcard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        favouriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        //toolbar, drawerLayout & Navigation icon
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_View = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above its siblings in the drawer, so it is drawn on top and
        // receives touches.
        nav_View.bringToFront();
        // Links the toolbar's drawer icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        nav_View.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry on this screen.
        nav_View.setCheckedItem(R.id.nav_home);

    }

    //Meta Ads, Load Native Banner Ad
    private void loadNativeBanner() {

        // The placement id comes from a string resource; loadAd returns immediately and results
        // arrive through the listener built below.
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
                // Only inflate the ad currently held by this activity
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Fills the layout only after loading, because the title, call-to-action and icon
                // data exist only then.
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

        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    //Meta Ads, Inflate Ad for use
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier click registration before the views are bound again below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate Native Banner Ad into Container
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the inflated row itself
        // becomes a child of the ad layout.
        nativeAdLayout.addView(nativeAdView);


        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is cleared from its container and inserted at index 0, so repeated
        // loads do not stack several options views.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button open the ad; the icon is passed separately
        // as the ad's icon view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //close drawerLayout
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it fall through to
        // the default back behaviour.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //drawer icons
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About stop playback and reset the timer before the new screen appears; Share
        // and Rate leave playback untouched. In every case the drawer closes and true is returned,
        // so the tapped item is shown as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Scary_06.this, ActivityMain.class);
                startActivity(intent);
                // A stopped MediaPlayer cannot start again until it is prepared, so prepareAsync
                // follows stop, and mpPrepared stays false until onPrepared fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting index 0 runs the Off branch of onItemSelected if the selection
                    // changes, which hides the countdown row and clears the timer field.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Scary_06.this, AboutApp.class);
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

            case R.id.nav_share:
                // Plain-text send intent; createChooser lets the user pick the target app each
                // time.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "" + "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            case R.id.nav_rate:

                // The market: scheme needs a store app to handle it; without one, startActivity
                // throws and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Scary_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner CustomItem list
    private ArrayList<CustomItem> getCustomList() {

        // The order matters: index 0 is "Off", and onItemSelected matches these exact label
        // strings, so renaming an item here disables its timer.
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

        // The item is taken from getSelectedItem and compared by name, so the position and id
        // arguments are not used.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and discards any running timer and hides the countdown; it also runs on the
        // spinner's initial selection and whenever onFinish or a stop resets the spinner to index
        // 0.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick arrive with about 15100 ms left, which
            // truncates to 15 s and shows "00:15"; with exactly 15000 ms, any elapsed milliseconds
            // would truncate the first tick to "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Whole minutes mod 60 and whole seconds mod 60, each padded to two digits;
                    // for example, 125000 ms gives 2 min and 125 % 60 = 5 s, so "02:05".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

                    // Starts the sound when the countdown ends, looping if the checkbox is ticked;
                    // if the player is not prepared, nothing plays. The spinner then returns to
                    // Off.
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

        if (clickedItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms makes the first tick show "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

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

            // 60100 ms gives 1 whole minute and 60 % 60 = 0 s, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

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

            // 120100 ms makes the first tick show "02:00"; when the countdown ends, playback
            // starts as in the other branches.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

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

            // 300100 ms makes the first tick show "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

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

            // 900100 ms gives 15 minutes and 900 % 60 = 0 s, so "15:00"; the mod-60 minute field
            // would only wrap past 59 minutes.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time); //value of timer

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //value of timer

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
     * Required by the listener interface; nothing needs doing when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.playSoundCard:

                // start() resumes from the paused position if paused, or plays from the beginning
                // after a fresh prepare; setLooping applies the checkbox state at this moment.
                if (mpPrepared && checkBox1.isChecked()) {

                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false); //do not loop
                }
                break;

            case R.id.PauseCard:
                // Pausing only while playing avoids calling pause on an idle or stopped player.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Covers a paused player (prepared and past position 0) as well as a playing one.
                // Stop then re-prepares asynchronously, clears looping, and unticks the checkbox,
                // which swaps the loop icon through onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false); //do not loop

                    checkBox1.setChecked(false);
                }
                // A stop also cancels any pending delayed start and resets the countdown display
                // and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance downloads and prepares the
                // sound again.
                Intent restartIntent = getIntent();

                startActivity(restartIntent);
                finish();
                break;

            // Each navigation icon stops and re-prepares playback and cancels the timer before
            // starting the target screen; this activity is not finished and stays on the back
            // stack.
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
                Intent intentBack = new Intent(Scary_06.this, Scary_Main.class);
                startActivity(intentBack);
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
                Intent intentHome = new Intent(Scary_06.this, ActivityMain.class);
                startActivity(intentHome);
                break;

            case R.id.favoriteIcon:

                // Unlike the other navigation targets, opening Favourites leaves playback and any
                // running timer as they are.
                Intent favouritesIntent = new Intent(Scary_06.this, Favourites.class);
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
                Intent intentNext = new Intent(Scary_06.this, Scary_07.class);
                startActivity(intentNext);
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
                Intent intentPrevious = new Intent(Scary_06.this, Scary_05.class);
                startActivity(intentPrevious);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads checkBox1 instead of the isChecked argument; the two agree because this is the
        // only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the timer, then releases the player; after release, mp must
        // not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed here; the native one may still be null if its creation
        // never ran.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
