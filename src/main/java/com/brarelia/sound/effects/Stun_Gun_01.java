/*
 * Plays one bundled stun-gun sound on a screen that also shows a banner ad, a native banner ad, a
 * navigation drawer and icons that lead to neighbouring sound screens. onCreate builds the
 * MediaPlayer on a background executor and sets the shared volatile flag mpPrepared, which every
 * play path checks before calling start. Choosing a delay in the spinner creates a CountDownTimer
 * kept in myCountDownTimer; when it finishes it plays the sound, looping if the checkbox is
 * ticked, and resets the spinner to Off. Stop and each navigation away stop the player and
 * re-prepare it asynchronously, clearing mpPrepared until the prepared listener sets it again, and
 * onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, card and icon clicks and the loop
 * checkbox, so each callback below dispatches on the view or item id.
 */
public class Stun_Gun_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag for the native ad callbacks; it is final, so the constructor assigns it.
     */
    private final String TAG;
    private DrawerLayout drawerlayout;
    /**
     * Holds the delay timer only while a non-Off spinner entry is active; the Off branch of
     * onItemSelected cancels it and sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Written on the executor thread in onCreate and read on the UI thread, hence volatile; it
     * stays null until that background task has run.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp may be started: set once the player is created and by the prepared
     * listener after each prepareAsync, and cleared just before every prepareAsync. Play requests
     * made while it is false are ignored.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private LinearLayout LL_TimeView;
    /**
     * Spinner entries in display order; index 0 is Off, which the code relies on whenever it
     * resets the spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    String mpUrl ="https://files.example/v0/b/sound-bucket.example/o/stun-gun%2Fstun_gun_1.mp3?alt=media&token=YOUR_TOKEN";
    /**
     * Shown while the background task creates the player and hidden again when it is done.
     */
    private ProgressBar myProgressBar;
    public Stun_Gun_01()
    {
        TAG = "Stun_Gun_01";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stun_gun_01);

        //META AUDIENCE NETWORK
        AudienceNetworkAds.initialize(this);
        // The banner is created with the ad unit id from resources, added to the banner container
        // and loaded; onDestroy destroys it.
        adView = new AdView(Stun_Gun_01.this,getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adLinearLayout = findViewById(R.id.banner_container);
        adLinearLayout.addView(adView);
        adView.loadAd();

        //Native Banner Meta
        loadNativeBanner();

        //Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);
        //Media player Part
         Executors.newSingleThreadExecutor().execute(new Runnable() {
             // Runs on the single executor thread so creating the player does not block onCreate;
             // view changes are posted back with runOnUiThread because views may only be touched
             // on the UI thread.
             @Override
             public void run() {
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         myProgressBar.setVisibility(View.VISIBLE);
                     }
                 });
                 // MediaPlayer.create returns a player that is already prepared, which is why
                 // mpPrepared can be set straight after it without waiting for the listener.
                 mp = MediaPlayer.create(getApplicationContext(), R.raw.stun_gun_1);
                 // This listener does not fire for create; it matters only after later stop and
                 // prepareAsync calls, when it marks the player startable again.
                 mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                     @Override
                     public void onPrepared(MediaPlayer player) {
                         mpPrepared = true;
                     }
                 });
                 // From here on a press of the play card starts the sound; before this point the
                 // play branch in onClick does nothing.
                 mpPrepared = true;
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         myProgressBar.setVisibility(View.GONE);
                     }
                 });
             }
         });

        //Spinner Selection
        customSpinner = findViewById(R.id.customIconSpinner);
        // Builds the seven timer entries. Once the adapter and listener are set, the spinner
        // reports its initial selection, index 0 (Off), which hides the time display at start.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if(customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // checkBox & Linearlayout & Textview for Loop
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon here; its checked state is read again each time
        // the sound is started, and that read decides setLooping.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop= findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon =findViewById(R.id.favoriteIcon);

        // All nine cards and icons share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation drawer.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brought to the front so the drawer receives touches above the rest of the layout.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Native Banner Meta
    private void loadNativeBanner(){
        // Requests one native banner; the listener below inflates it into the layout only once it
        // has loaded.
        nativeBannerAd = new NativeBannerAd(Stun_Gun_01.this,getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // Load failures are only logged, and the native ad container then stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad this request was made for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores load callbacks for any ad object other than the one held in
                    // nativeBannerAd, and does nothing if that field is null.
                    return;
                }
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
     * Builds the native banner view from the loaded ad's metadata and hands it to the ad SDK for
     * click and impression tracking.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration before the new view is registered at the end of this
        // method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and then added by hand, so it becomes a
        // child of the native ad container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices icon is rebuilt for this ad; clearing the container first leaves only one
        // icon in it.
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
        // The call-to-action button keeps its space in the layout but is hidden when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view receives the
        // ad icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        //Back Button
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            // Back first closes an open drawer; only when the drawer is already closed does it
            // leave the screen.
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Each item closes the drawer afterwards and returns true, so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //Navigation Drawer Items
        switch (item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(Stun_Gun_01.this, ActivityMain.class));
                // Stopping leaves the player unable to start until it is prepared again, so
                // mpPrepared is cleared and prepareAsync is started; the prepared listener sets
                // the flag back.
                if(mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone leaves the field set; resetting the spinner to index 0 runs the
                // Off branch of onItemSelected, which clears the field and hides the time display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    // Opens the store page for this package through the market scheme.
                    Intent rateNow = new Intent(Intent.ACTION_VIEW);
                    rateNow.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateNow);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles the market URI.
                    Toast.makeText(Stun_Gun_01.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Stun_Gun_01.this, AboutApp.class));
                // Same stop-and-reprepare and timer reset as the home item, so the sound and
                // countdown do not carry on behind the about screen.
                if(mp != null && mp.isPlaying()) {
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
                // Sends a plain-text subject and body through the system chooser; this case has no
                // break, but it is the last one in the switch.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String subject = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sharingIntent, "Share with:"));

        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //Spinner time Options
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the list on each call. onItemSelected matches entries by name, not by position,
        // so any new entry needs a matching branch there.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Reads the spinner's selected item rather than the position argument; exactly one of the
        // name checks below matches each entry.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Off cancels any running countdown and hides the time display; nothing is started.
        if(clickedItem.getSpinnerItemName().equals("Off")){
            // Each branch cancels the previous timer first, so at most one countdown runs at a
            // time.
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(clickedItem.getSpinnerItemName().equals("15sec")){
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick, which the timer calls right after start, show
            // 00:15 instead of 00:14, since toSeconds(15100) is 15. Ticks then follow every 1000
            // ms until onFinish.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Renders the remaining time as mm:ss; for example, 75000 ms gives 1 minute
                    // and 75 % 60 = 15 seconds, shown as 01:15.
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Starts the sound only if the player is prepared; if the loop checkbox is
                    // ticked at this moment the sound repeats, otherwise it plays once.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Setting index 0 fires onItemSelected with Off, which nulls myCountDownTimer
                    // and hides the time display.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(clickedItem.getSpinnerItemName().equals("30sec")){

            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // Same pattern as 15sec: 30100 ms, so the first tick reads 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first tick reads
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(clickedItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms, so the first tick reads 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(clickedItem.getSpinnerItemName().equals("5min")){

            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms, so the first tick reads 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(clickedItem.getSpinnerItemName().equals("15min")){

            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms, so the first tick reads 15:00; the % 60 on minutes never changes the
            // display at these lengths.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Left empty: nothing is reset when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Cards Click Listeners
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The four icons that leave for another sound screen,
        // the list or home stop the sound and reset the timer first.
        switch (v.getId()){
            case R.id.playSoundCard :{
                // Play is silently ignored until mpPrepared is true, for example while the player
                // is still being created or re-prepared after Stop; looping follows the checkbox
                // at the moment of the press.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            }
            case R.id.PauseCard:{
                // Pause keeps the position, so a later play resumes from there; mpPrepared stays
                // true.
                if(mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            case R.id.StopCard:{
                // Acts when the sound is playing or paused part way through (prepared with a
                // position above 0); a player that has never been started is left alone.
                if(mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    // Cleared before prepareAsync so no play request reaches the player while it
                    // is preparing.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also switches the loop icon back through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.ResetCard:{
                // Relaunches this screen with its own intent and finishes the current one, so all
                // state starts afresh and onDestroy releases the old player and ads.
                startActivity(getIntent());
                finish();
                break;
            }
            case R.id.previousIcon:{
                if(mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the stun-gun list screen after stopping the sound and clearing the timer.
                startActivity(new Intent(Stun_Gun_01.this, Stun_Gun_Main.class));
                break;
            }
            // Goes to favourites without stopping the sound or the timer.
            case R.id.favoriteIcon:{
                startActivity(new Intent(Stun_Gun_01.this, Favourites.class));
                break;
            }
            case R.id.homeIcon:{
                if(mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Stun_Gun_01.this, ActivityMain.class));
                break;
            }
            case R.id.mediaPreviousIcon:{
                if(mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous-sound icon opens Stun_Gun_04, after the same stop and timer reset.
                startActivity(new Intent(Stun_Gun_01.this, Stun_Gun_04.class));
                break;
            }
            case R.id.mediaNextIcon:{
                if(mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The next-sound icon opens Stun_Gun_02, after the same stop and timer reset.
                startActivity(new Intent(Stun_Gun_01.this, Stun_Gun_02.class));
                break;
            }
        }
    }

    //Loop Image Changer
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox field rather than the b argument; since only this box has the
        // listener, both give the same state. The icon shows repeat-one while looping is on.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }

        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the timer before the player is released, so no pending
        // onFinish can call start on a released player.
        if(mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if(myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release frees the player's resources; mp is not used after this point.
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The ads are destroyed before the superclass finishes tearing down the activity.
        super.onDestroy();
    }

}
