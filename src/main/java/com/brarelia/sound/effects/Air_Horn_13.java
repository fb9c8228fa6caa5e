/*
 * Plays one remote sound clip on a screen that streams it into a MediaPlayer and lets the user
 * play, pause, stop or loop it, or delay playback with a countdown picked from a spinner. onCreate
 * sets up banner and native ads and prepares the player on a background thread. It also registers
 * this activity as the listener for every card, icon, drawer item, spinner and checkbox. The
 * volatile mpPrepared flag is shared by the preparing thread, the prepared callback and every play
 * path, and each of these paths starts the player only while the flag is true. Stopping follows
 * stop() with prepareAsync() so the clip can be replayed, and each path that leaves through the
 * media icons or drawer stops playback and resets the timer display first.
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
 * One activity serves as the listener for the navigation drawer, the timer spinner, all clickable
 * cards and icons, and the loop checkbox, so each callback below switches on the view or item id
 * to pick its action.
 */
public class Air_Horn_13 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed and onNavigationItemSelected to close the drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * Loop checkbox; its state is read only when playback starts, so toggling it while the clip
     * plays changes just the icon, not the looping of the current run.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Container for the countdown text, shown while a timer is running and hidden when "Off" is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList; onItemSelected matches them by their label text.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Running countdown, or null after the "Off" branch clears it; the Stop and navigation paths
     * cancel it but leave the reference, which the "Off" branch then clears when the spinner is
     * reset to position 0.
     */
    private CountDownTimer myCountDownTimer;
    private MediaPlayer mp;
    /**
     * True only while the player is prepared and may be started; volatile because it is written on
     * the background preparing thread and by the prepared callback, and read on the UI thread.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote address of the clip passed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private ProgressBar myProgressBar;


    /**
     * Kept as a field so onAdLoaded can check that the loaded ad is the current one and onDestroy
     * can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Air_Horn_13";

    /**
     * Banner ad view, destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Builds the screen in this order: ads, asynchronous player preparation, timer spinner, button
     * listeners, then the drawer and toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_13);

        //Meta(facebook) support start
        AudienceNetworkAds.initialize(this);
        // instantiating the ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // getting the ad container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        //Adding the ad to the view hierarchy
        adContainer.addView(adView);

        //load ad
        adView.loadAd();

        // Starts the native banner request; the view is filled in later by inflateAd from the
        // listener's onAdLoaded.
        loadNativeBanner();
//Meta(facebook) support end

        myProgressBar = findViewById(R.id.myProgressBar);

        // A single player is reused for the activity's lifetime and released only in onDestroy.
        mp = new MediaPlayer();
        // Covers the prepareAsync calls made after a stop, so the flag turns true again once the
        // player can be restarted.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the remote clip is fetched, so data source setup runs on a worker
        // thread and UI changes are posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Spinner shown for the whole preparation and hidden in the runnable after
                        // it.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from Lollipop on, so older devices skip this call
                // and rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());

                try {
                    if (mp != null) {
                        mp.setDataSource(Air_Horn_13.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; the flag is set directly once it returns, because
                        // any exception skips that line and leaves mpPrepared false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Runs whether preparation succeeded or failed; a false flag at this point means
                // an exception was caught, so the user sees a connection error toast.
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

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);

        // Guarded so a layout without the spinner does not crash here; the rest of onCreate
        // assumes its views exist.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon; looping itself is applied when playback starts.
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

        // All nine clickable views share one listener, dispatched by id in onClick.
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
        // Keeps the navigation view above the other children so its items receive touches.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer; syncState sets the icon to
        // match the current drawer state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the current drawer item on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Meta(facebook) support start native banner
    private void loadNativeBanner() {
        // Requests one native banner ad with the ID from resources and passes the listener inside
        // the load config.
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
                // Ignores callbacks for any ad other than the one held in the field, for example
                // after the field has been replaced or cleared.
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
        // load config
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Fills the native ad container from the loaded ad: it inflates the row layout, adds the
     * AdOptionsView, copies the ad's text into the views and registers the title and
     * call-to-action as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration before the ad is bound to the newly inflated views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Air_Horn_13.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Air_Horn_13.this, nativeBannerAd, nativeAdLayout);
        // Emptied first so only one AdOptionsView is ever in the container.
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
        // INVISIBLE rather than GONE, so the button keeps its space and the row layout stays the
        // same when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // register all views with the NativeBannerAd instance
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole ad row with the icon view, and only the title and button are listed
        // as clickable.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //Meta(facebook) support end

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // activity.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items; every case ends by closing the drawer, and returning true marks the
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){

            case R.id.nav_share:
                // Shares a plain-text promotional message through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage;
                shareMessage = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Opens the store page through the market scheme; if no app handles that scheme,
                // the exception is caught and a toast is shown.
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // Stops the clip and prepares it again in the background, so it can be played if
                // the user comes back to this activity.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling and selecting position 0 makes the spinner's "Off" branch clear the
                // timer field and hide the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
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

            default: break;
        }
        drawerlayout.closeDrawer(GravityCompat.START, true);
        return true;
    }

    /**
     * Position 0 must stay "Off", because every reset path calls setSelection(0); the labels must
     * match the strings compared in onItemSelected exactly.
     */
    private ArrayList<CustomItem> getCustomList(){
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
        // Reads the spinner's selected item rather than the position and picks a branch by its
        // label; any label not matched below changes nothing.
        CustomItem clickItem = (CustomItem)parent.getSelectedItem();

        // "Off" cancels and drops any running timer and hides the countdown display; this branch
        // also runs when another branch's onFinish resets the spinner to position 0.
        if (clickItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickItem.getSpinnerItemName().equals("15sec")){

            // Any running timer is cancelled first, so choosing a new duration restarts the
            // countdown rather than running two at once.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration carries an extra 100 ms so the first tick shows the full time: 15100
            // ms gives toSeconds 15 and the label "00:15", while a bare 15000 minus the tick delay
            // would round down to "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000){
                public void onTick(long millisUntilFinished){
                    // Formats the remaining time as mm:ss; at 75000 ms toMinutes gives 1 and
                    // toSeconds gives 75, and 75 % 60 gives 15, so the label is "01:15".
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                // On expiry the label is reset and the clip starts only if prepared, looping when
                // the checkbox is ticked. Selecting position 0 then sends the spinner back to
                // "Off", which clears the timer field and hides the display.
                public void onFinish(){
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

        if (clickItem.getSpinnerItemName().equals("30sec")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second branch with 30100 ms, so the first tick reads "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000){
                public void onTick(long millisUntilFinished){
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                public void onFinish(){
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

        if (clickItem.getSpinnerItemName().equals("1min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and 60 % 60 gives 0, so the first tick reads "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000){
                public void onTick(long millisUntilFinished){
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                public void onFinish(){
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

        if (clickItem.getSpinnerItemName().equals("2min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: the first tick reads "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000){
                public void onTick(long millisUntilFinished){
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                public void onFinish(){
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

        if (clickItem.getSpinnerItemName().equals("5min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: the first tick reads "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000){
                public void onTick(long millisUntilFinished){
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                public void onFinish(){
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

        if (clickItem.getSpinnerItemName().equals("15min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and 900 % 60 gives 0, so the first tick reads "15:00";
            // the minutes % 60 wrap never applies because the longest option is below an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000){
                public void onTick(long millisUntilFinished){
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                public void onFinish(){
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered card and icon by view id.
        switch (v.getId()){

            case R.id.playSoundCard:
                // Play starts only while prepared; during the prepareAsync that follows a stop,
                // taps are ignored until the prepared callback sets the flag. The checkbox decides
                // looping for this run.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause only while playing; start() from the play card then resumes from the
                // paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stop also clears the loop checkbox, but only when the sound was playing or paused
            // mid-clip; a pending timer is cancelled either way.
            case R.id.StopCard:
                // A paused clip is detected by a non-zero position while still prepared. stop()
                // forces a new prepare, so mpPrepared is cleared until prepareAsync finishes and
                // the callback sets it.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Restarts this screen by launching its own intent and finishing the current instance;
            // onDestroy then releases the player and ads.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;

            // Each media icon stops a playing clip, re-prepares it and resets any timer before it
            // opens the target screen; this screen is not finished, so it stays on the back stack.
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
                // The previous clip in the sequence.
                startActivity(new Intent(this, Air_Horn_12.class));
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
                // Next wraps around to the first clip.
                startActivity(new Intent(this, Air_Horn_01.class));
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
                startActivity(new Intent(this, Air_Horn_Main.class));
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

            // Opens the favourites screen without stopping playback or the timer.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            default:break;
        }
    }

    /**
     * Only checkBox1 is registered, so reading it gives the same value as isChecked; the icon
     * shows whether the next play will loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Releases the player after stopping it; after release the player must not be used, so this
     * runs once, when the activity ends.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()){
            mp.stop();
        }
        mp.release();

        // The timer is cancelled so its onFinish cannot call start() on the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // super.onDestroy runs last, after the player, timer and ads are torn down.
        super.onDestroy();
    }
}
