/*
 * Plays one sound clip loaded from a remote stream, on a screen that also shows a banner ad, a
 * native banner ad, a navigation drawer and a delay timer. onCreate prepares a single MediaPlayer
 * on a worker thread while it wires the views. The volatile mpPrepared flag is shared by that
 * thread, the prepared callback and the UI handlers, and every start() call checks it first. A
 * spinner choice starts one CountDownTimer whose onFinish plays the clip, looping if the checkbox
 * is ticked at that moment, and then returns the spinner to Off. The Stop and navigation handlers
 * stop the player, mark it unprepared and re-prepare it asynchronously, and onDestroy releases the
 * player and both ads.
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
 * Acts as its own listener for drawer menu, spinner, click and checkbox events, so each callback
 * below dispatches on the menu item id, the selected row name or the clicked view id.
 */
public class Gun_12 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Drawer host; onBackPressed and every navigation selection close its START drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * The one player for the clip: created in onCreate, prepared on the worker thread, re-prepared
     * after each stop and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only between a finished prepare and the next stop. It is volatile because the worker
     * thread and the prepared callback write it while UI-thread handlers read it before calling
     * start().
     */
    private volatile boolean mpPrepared;
    /**
     * Loop choice, read only at the moment playback starts, so ticking it during playback does not
     * change the clip already playing.
     */
    private CheckBox checkBox1;
    /**
     * Icon that onCheckedChanged swaps to mirror the checkbox state.
     */
    private ImageView ic_loop;
    /**
     * Container of the countdown text; a timed option shows it and the Off branch hides it.
     */
    private LinearLayout LL_TimeView;
    /**
     * At most one countdown runs, because every timed branch cancels and clears the previous one
     * before it creates its own.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Shows the mm:ss countdown and is reset to the default time string whenever a timer ends or
     * is cancelled.
     */
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Spinner rows built by getCustomList; onItemSelected matches their names as strings.
     */
    private ArrayList<CustomItem> customList;

    private AdView adView;
    private ProgressBar myProgressBar;

    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Gun_12.class.getSimpleName();
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Stream source passed to setDataSource on the worker thread; if it cannot be loaded, the flag
     * stays false and the error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/gun%2Fgun_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_12);

        // The ad SDK is initialised before either ad is created and loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously; its view is built only from onAdLoaded.
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Runs when an asynchronous prepare started after a stop completes, which lets the play
        // paths start the clip again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below blocks while the stream is fetched, so it runs on a single worker
        // thread, and every view change made from that thread goes through runOnUiThread.
        Executor executor= Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices rely on the stream type
                // set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                // If any of these calls throws, the player stays unprepared and the progress bar
                // is still hidden afterwards. Later start() calls are then skipped, because
                // mpPrepared stays false.
                try {
                    if(mp != null) {
                        mp.setDataSource(Gun_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener, so the flag is already true when
                        // the UI-thread step below checks it.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                //Code Here run on main thread after the operation finish
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag at this point means one of the calls above threw, so the
                        // user is told the clip could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Spinner Area:
        customSpinner = findViewById(R.id.customIconSpinner);
        // Position 0 must stay Off, because several handlers reset the timer with setSelection(0)
        // and rely on the Off branch running.
        customList = getCustomList();

        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation drawer:
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navView.bringToFront();
        // The toggle ties the toolbar's drawer icon to drawerlayout, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry when the screen opens.
        navView.setCheckedItem(R.id.nav_home);
    }
    /**
     * Creates the native banner ad and starts its load. Results arrive on nativeAdListener, and
     * only a successful load for this same ad leads to inflateAd; errors are just logged.
     */
    private void loadNativeBanner() {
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
                // Ignores a callback for any ad other than the one held in the field, so a
                // replaced or stale ad is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the native banner view from a loaded ad. It inflates the layout into its container,
     * fills the text fields and the AdChoices slot, and then registers the view so the SDK can
     * track impressions and clicks on it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier registration of this ad before it is registered against the newly
        // inflated view at the end.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching, so the LinearLayout itself is returned and then added to the
        // container by hand on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the AdChoices container holds only this options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the icon view is passed
        // separately as the media slot.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back normally.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer entries. Every branch ends by closing the drawer and returning true, so the
     * chosen entry is shown as selected; an unknown id only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        switch (itemId)
        {
            case R.id.nav_about:
                Intent intent = new Intent(Gun_12.this, AboutApp.class);
                startActivity(intent);

                // After stop() the player cannot start again until it is prepared, so the flag is
                // cleared and prepareAsync later restores it through the prepared listener.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // setSelection(0) picks the Off row, which, when the selection actually changes,
                // also nulls the timer field and hides the countdown.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                Intent homeIntent = new Intent(Gun_12.this, ActivityMain.class);
                startActivity(homeIntent);

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // A market: URI opens the store app. If no app can handle it, startActivity
                    // throws ActivityNotFoundException and a toast is shown instead.
                    rateIntent.setData(Uri.parse("market://details?id="+"com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer options, stores them in customList and returns that same list. The
     * names are the keys that onItemSelected compares, so renaming one here means changing its
     * branch there too.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through getSelectedItem rather than the position argument, and its name
        // picks the branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels any countdown and nulls the field, so the Stop and navigation handlers later
        // skip their timer reset.
        if (clickedItemName.equals("Off"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        // The branches are separate ifs, but the names are distinct, so at most one runs; a name
        // that matches none changes nothing.
        if ((clickedItemName.equals("15sec")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms keeps the first tick just above 15000 ms, so it reads 00:15 instead
            // of truncating to 00:14; ticks then follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Example: 75000 ms gives 1 minute % 60 = 1 and 75 seconds % 60 = 15, which
                    // prints as 01:15; partial seconds are dropped.
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    // Restores the default time text once the countdown ends.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // The checkbox is read when the countdown ends, not when it was started. If
                    // the clip never prepared, or is still re-preparing, nothing plays.
                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if ((clickedItemName.equals("30sec")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility ON
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as the 15sec branch; 30100 ms makes the first tick read 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if ((clickedItemName.equals("1min")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility ON
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: 60 s gives 1 minute % 60 = 1 and 60 % 60 = 0, so the first tick reads
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    { 
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if ((clickedItemName.equals("2min")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility ON
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms makes the first tick read 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if ((clickedItemName.equals("5min")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility ON
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms makes the first tick read 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if ((clickedItemName.equals("15min")))
        {
            //This defensive conditional AVOIDS MULTIPLE CLICK ON TIMER_SPINNER EVENT
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            //Set the TimeView visibility ON
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms is 900 s, which is 15 minutes and 0 seconds, so the first tick reads
            // 15:00; the minutes modulo 60 only matters past an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //INVOKE SONG HERE
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    { 
                        mp.start();
                        mp.setLooping(false);
                    }

                    //When the Timer finish the customSpinner "return"
                    // to the first position
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Nothing happens when the selection is cleared, and any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches on the clicked view's id. Play and Pause act on the player only, while Stop and
     * most navigation icons also stop playback and reset the timer before leaving.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.playSoundCard:

                // Nothing happens while the clip is loading or re-preparing. A paused clip resumes
                // from its position, because start() continues after pause().
                if (mpPrepared && checkBox1.isChecked()) {
                    //INVOKE SONG HERE
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is attempted only while the clip is playing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:

                // Looping and the checkbox are reset only when something was actually playing or
                // paused mid-clip. The timer below is cancelled regardless.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // The player must be prepared again before the next start(), and the flag
                    // stays false until the prepared listener fires.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    //Set the loop to false when pressed  stop button
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                //When the Timer is running and the StopCard its pressed
                if (myCountDownTimer != null)
                {
                    // cancel() does not null the field; the switch to Off caused by
                    // setSelection(0) does that.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:

                //RESTART ACTIVITY
                Intent intent = getIntent();
                // Relaunches this screen with the same intent and finishes the current one, whose
                // onDestroy then releases its player and ads.
                startActivity(intent);
                finish();

                break;

            case R.id.previousIcon:
                // Same stop-and-reprepare step as the Stop card, but looping and the checkbox are
                // left as they are.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent categoryIntent = new Intent(Gun_12.this, Gun_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the timer.
                Intent favouritesIntent = new Intent(Gun_12.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                //INVOKE THE ACTIVITYMAIN
                Intent homeIntent = new Intent(Gun_12.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Leaves for Gun_11 after the same stop and timer reset as the other navigation
                // icons.
                Intent previousSoundIntent = new Intent(Gun_12.this, Gun_11.class);
                startActivity(previousSoundIntent);

                break;
                
            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Leaves for Gun_01 after the same stop and timer reset.
                Intent nextSoundIntent = new Intent(Gun_12.this, Gun_01.class);
                startActivity(nextSoundIntent);
                break;
        }

    }

    /**
     * Only swaps the loop icon; the checkbox state itself is read later, when playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked())
        {
            //Change the drawable when the checkbox1 is checked
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else
        {
            //Set the default loop drawable
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }

    }

    /**
     * Stops playback and cancels the countdown so its onFinish cannot call the player after
     * teardown. It then releases the player and destroys both ads before the superclass teardown.
     */
    @Override
    protected void onDestroy(){
        //Stop playback and the timer before the activity is destroyed
        if (mp.isPlaying()){
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release() the player cannot be used again, so this comes after every other call on
        // mp here.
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
