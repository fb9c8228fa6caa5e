/*
 * Plays one streamed hair clipper sound on a screen with play, pause, stop and reset controls, a
 * loop checkbox, an optional countdown that starts playback when it ends, a navigation drawer, a
 * banner ad and a native banner ad. onCreate loads the ads, creates one MediaPlayer and prepares
 * it from a URL on a background thread, then registers this activity as the listener for every
 * control. The volatile mpPrepared flag is the shared state between threads: the background
 * prepare or the OnPreparedListener sets it true, every stop-and-re-prepare clears it, and every
 * call to start is guarded by it. Most navigation actions stop the sound, cancel the timer and
 * reset the spinner to Off, and that reset is handled again in onItemSelected.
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
 * The activity is its own listener for the drawer menu, the timer spinner, every clickable card
 * and icon, and the loop checkbox, so onNavigationItemSelected, onItemSelected, onClick and
 * onCheckedChanged each branch on which item or view fired.
 */
public class Hair_Clipper_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by the back handler and the drawer menu handler to close the start-side drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * One player serves the whole life of the screen; it is never replaced, only stopped and
     * prepared again with prepareAsync, and it is released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the preparation thread and by the prepared listener, and read on the UI thread,
     * hence volatile; true means the player has reached the prepared state, which start requires.
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the stream is being prepared and hidden once preparation ends, whether it
     * succeeded or failed.
     */
    private ProgressBar myProgressBar;

    /**
     * Stream source given to setDataSource on the background thread; it is read only once, in
     * onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/audio-bucket.example/o/hair-clipper%2Fhair_clipper_7.mp3?alt=media&token=DOWNLOAD_TOKEN";

    // c_Spinner Var
    private ArrayList<CustomItem> customList;
    /**
     * Its adapter holds the list built by getCustomList, and position 0 is the Off entry that
     * every reset selects.
     */
    private Spinner customSpinner;
    /**
     * Holds the active countdown or null; each spinner choice cancels the previous timer before
     * creating a new one, so only one timer started here runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row that holds timeView; it is shown only while a spinner choice other than Off is active.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;

    /**
     * Its checked state is read at the moment playback starts to choose looping, so toggling it
     * while the sound plays does not change looping.
     */
    private CheckBox checkBox1;
    /**
     * Icon swapped by onCheckedChanged to show whether loop is on.
     */
    private ImageView ic_loop;

    // Meta Ads
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Hair_Clipper_07";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.hair_clipper_07);

        // Meta Banner Ad
        AudienceNetworkAds.initialize(this); // Meta ADS Initialize

        // The ad library is initialized just before this, and the banner is built in code, added
        // to banner_container and filled asynchronously by loadAd.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad to the view.
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The native banner loads asynchronously and is placed into its container only once
        // onAdLoaded fires.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The prepared listener is set before any prepare call, so the prepareAsync calls made
        // after a stop turn mpPrepared back on through it.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Restores the flag after every prepareAsync issued by Stop and by the navigation
                // handlers; the blocking prepare on the background thread sets the flag itself.
                mpPrepared = true;
            }
        });
        // prepare() on a streamed URL blocks until enough data has been fetched, so the player is
        // prepared on a background thread. Play only starts the player after this has finished.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the UI thread, so showing the progress bar is
                // posted back to it.
                Hair_Clipper_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // visible ProgressBar
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist from API 21 on; older devices rely on the stream type set
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Hair_Clipper_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until enough of the stream is buffered; if it throws, mpPrepared
                        // stays false and Play does nothing.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure is only printed here; the user learns of it through mpPrepared
                    // in the UI-thread block below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after preparation has finished or failed: the progress bar is hidden in
                // both cases and the toast appears only when mpPrepared is still false.
                Hair_Clipper_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gone ProgressBar
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        // Spinner
        customSpinner =  findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and the adapter refer to
        // the same list.
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only checkBox1 is wired to onCheckedChanged, which is why that method reads checkBox1
        // directly.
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

        // All four control cards and the five navigation icons share this activity's onClick,
        // which switches on the view id.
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

        // Moves the navigation view to the top of its parent's drawing order so it is drawn above
        // the other children of the drawer layout.
        navigationView.bringToFront();

        // The toggle ties the toolbar's drawer button to drawerlayout; calling syncState after
        // adding it as listener makes the button icon match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked menu entry when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // Loading Meta Native Ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Set a listener to get notified on changes or when the user interact with the ad.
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

            // The native view is built only from this callback, so after a failed load the native
            // container stays empty and onError just logs the message.
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that is still the current one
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

        // load the ad.
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view: drops any earlier view registration for the ad, inflates
     * native_banner_ad_layout into native_banner_ad_container, puts the choices view at index 0 of
     * its own container, fills the texts from the ad, and registers the title and the
     * call-to-action button as the only parts that react to taps.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Hair_Clipper_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // With attachToRoot false, inflate returns the inflated LinearLayout itself, which is why
        // it can be cast and then added by hand.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Hair_Clipper_07.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps exactly one choices view in its container.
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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back closes an open drawer first; only when the drawer is closed does the normal back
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

    /**
     * Home and About start their activity and then stop the sound and cancel the timer; Share and
     * Rate leave sound and timer running. Every branch closes the drawer and returns true, which
     * marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_home:

                Intent mainActivity =new Intent(this, ActivityMain.class);
                startActivity(mainActivity);

                // A stopped player must be prepared again before it can start; the flag is cleared
                // first so Play is ignored until the prepared listener sets it back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // After the clock text is reset, setSelection(0) selects Off, and the spinner
                    // reports that change through onItemSelected, which hides the time row and
                    // sets the timer to null.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Custom Spinner
                    customSpinner.setSelection(0);

                }

                break;

            case R.id.nav_share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser always shows the system chooser rather than sending straight to a
                // default app.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));

                break;

            case R.id.nav_rate:
                // The market scheme opens the store app; if no app handles it, startActivity
                // throws ActivityNotFoundException, which is shown as a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:

                Intent aboutApp = new Intent(this, AboutApp.class);
                startActivity(aboutApp);

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Custom Spinner
                    customSpinner.setSelection(0);

                }

                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Creating Array SpinnerTime
    private ArrayList<CustomItem> getCustomList() {

        // Position 0 must stay Off because every reset calls setSelection(0); labels are also
        // matched by exact text in onItemSelected, so a renamed or added entry needs a matching
        // branch there.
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
        // getSelectedItem gives the CustomItem at the chosen position; the branches below compare
        // its label text, not the position.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and drops any timer and hides the time row, so no delayed playback remains
        // pending.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch follows the same steps: cancel and null the old timer, show the
            // row, start a new timer that ticks each 1000 ms, and try to play when it finishes.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15sec
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    // The first tick fires right at start; the 15100 ms length gives a value just
                    // under 15100, and toSeconds of that is 15, so the clock opens at 00:15 rather
                    // than 00:14.
                    public void onTick(long millisUntilFinished) {

                        // Minutes mod 60 and seconds mod 60, each padded to two digits; 15100 ms
                        // gives 0 and 15, shown as 00:15.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    // On finish the clock text is reset, playback may start, and the spinner goes
                    // back to Off, which through onItemSelected sets the timer to null and hides
                    // the row.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays only when the stream is prepared, with looping taken from the
                        // checkbox at this moment; otherwise the timer ends with no sound.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Custom Spinner
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            // The label checks are separate ifs, but each label is distinct, so at most one branch
            // runs per selection.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30sec
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    // Built with 30100 ms, so the first tick reads 0 minutes and 30 seconds, shown
                    // as 00:30.
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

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
                        // Custom Spinner
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 1min
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    // Built with 60100 ms: 1 minute and 60 mod 60 = 0 seconds, so the clock opens
                    // at 01:00.
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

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
                        // Custom Spinner
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 2min
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    // Built with 120100 ms: 2 minutes and 120 mod 60 = 0 seconds, so the clock
                    // opens at 02:00.
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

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
                        // Custom Spinner
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 5min
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    // Built with 300100 ms: 5 minutes and 300 mod 60 = 0 seconds, so the clock
                    // opens at 05:00.
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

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
                        // Custom Spinner
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15min
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    // Built with 900100 ms: 15 minutes and 0 seconds, shown as 15:00; minutes are
                    // taken mod 60, so the minute field would wrap only at an hour or more.
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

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
                        // Custom Spinner
                        customSpinner.setSelection(0);

                    }
                };
                myCountDownTimer.start();
            }
        }
    }

    /**
     * Nothing happens here; the timer keeps whatever state it had.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The icons that lead to another screen, back to the category, home, the previous sound and
     * the next sound, first stop the sound and reset the timer; the favorites icon opens its
     * screen without stopping anything. The four cards drive the player directly.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.previousIcon:

                // Stopping and preparing again keeps this instance playable if it is shown again
                // later.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Custom Spinner
                    customSpinner.setSelection(0);
                }

                Intent categoryIntent = new Intent(this, Hair_Clipper_Main.class);
                startActivity(categoryIntent);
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

                    // Custom Spinner
                    customSpinner.setSelection(0);
                }

                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);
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

                    // Custom Spinner
                    customSpinner.setSelection(0);
                }
                Intent previousSoundIntent = new Intent(this, Hair_Clipper_06.class);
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

                    // Custom Spinner
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(this, Hair_Clipper_08.class);
                startActivity(nextSoundIntent);
                break;

            case R.id.favoriteIcon:

                Intent activityFavorites = new Intent(this, Favourites.class);
                startActivity(activityFavorites);
                break;

            // Play is ignored until preparation has succeeded; after Pause, start resumes from the
            // paused position, and looping follows the checkbox at press time.
            case R.id.playSoundCard:

                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:

                // The isPlaying check means Pause does nothing unless the sound is actually
                // playing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Looping and the checkbox are cleared only when the sound was actually playing or
                // paused mid-clip at the time.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Once prepared again the sound starts from the beginning; unchecking the box
                    // also swaps the loop icon through onCheckedChanged.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // The timer is cancelled even when nothing was playing, so Stop also cancels a
                // pending timed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Custom Spinner
                    customSpinner.setSelection(0);

                }
                break;

            case R.id.ResetCard:

                // Relaunches this screen with the intent that opened it and finishes the current
                // one, so the new instance gets a fresh player and timer while onDestroy releases
                // the old ones.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;
        }
    }

    /**
     * Only the icon changes here; the player's looping flag is set only when playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop is called only while playing; the timer is cancelled before release so its onFinish
        // cannot reach the released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed with the screen before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
