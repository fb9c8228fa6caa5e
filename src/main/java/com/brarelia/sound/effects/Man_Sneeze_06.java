/*
 * Plays one remote sound clip in an activity with play, pause, stop and reset controls, a loop
 * toggle and a spinner-chosen delay before playback, next to a banner ad, a native banner ad and a
 * navigation drawer. onCreate starts loading both ads, prepares the single MediaPlayer on a worker
 * thread and registers this activity as the listener for the controls. The volatile mpPrepared
 * flag is the shared gate: it is set once preparation completes, cleared when Stop or a navigation
 * action stops playback and re-prepares it asynchronously, and checked before each start(). A
 * delay choice starts a CountDownTimer whose finish starts playback and resets the spinner to
 * position 0, which re-enters onItemSelected on its "Off" branch. Going home, to About or to a
 * neighbouring clip stops playback and cancels the timer first, and onDestroy releases the player
 * and both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Man_Sneeze_06 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag used by the native ad listener callbacks.
     */
    private static final String TAG = "Man_Sneeze_06";
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written on the worker thread and by the onPrepared callback, read on the UI thread, hence
     * volatile. While it is false, Play and a timer finish start nothing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Spinner model. Index 0 must stay "Off", because every reset path calls setSelection(0) to
     * return to it.
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout nativeAdView;
    /**
     * At most one timer is live. Each timed selection cancels and nulls the previous timer before
     * assigning a new one.
     */
    private CountDownTimer myCountDownTimer;
    private com.facebook.ads.AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    /**
     * Stream passed to setDataSource on the worker thread. If it cannot be fetched, prepare throws
     * and the error toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @SuppressLint("Recycle")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_06);

        // The Audience Network SDK is initialized before any ad object is created below.
        AudienceNetworkAds.initialize(this);

        // The placement id comes from resources. The view is added to its container before loadAd,
        // so the ad renders in place when it arrives.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole activity and is released only in onDestroy. Every handler
        // calls this field directly, so it must not be replaced.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls made when playback is stopped. It re-arms the flag so
        // Play works again without reloading the activity.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the stream is fetched, so the player is prepared on a worker
        // thread. The progress bar is a view, so it is only shown and hidden through runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exists only from API 21. The stream type set below still routes
                // audio to the music stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        // setDataSource must come before prepare, and both can throw on a bad or
                        // unreachable URL. Every exception is caught, so the UI runnable below
                        // still runs.
                        mp.setDataSource(Man_Sneeze_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener, so the flag is already true when
                        // the UI runnable below checks it.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) { e.printStackTrace(); } catch (IOException e) { e.printStackTrace(); }
                catch (IllegalArgumentException ex) { ex.printStackTrace(); } catch (Exception ex) {
                    ex.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // If prepare threw, the flag is still false: the toast appears and Play
                        // stays a no-op for this activity instance.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);

        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // A Spinner reports its initial position once it is laid out. That selects "Off",
            // which only hides the time view.
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon. Looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseSoundCard = findViewById(R.id.PauseCard);
        CardView stopSoundCard = findViewById(R.id.StopCard);
        CardView resetSoundCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView backIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseSoundCard.setOnClickListener(this);
        stopSoundCard.setOnClickListener(this);
        resetSoundCard.setOnClickListener(this);

        backIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the drawer above the content so it receives touches.
        navigationView.bringToFront();

        // The toggle keeps the toolbar's drawer icon in step with the drawer. syncState matches
        // the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer entry on entry to this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    private void loadNativeBanner() {
        // The native banner placement id also comes from resources.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) { Log.e(TAG, "Native ad finished downloading all assets."); }

            @Override
            public void onError(Ad ad, AdError adError) { Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage()); }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only the ad this activity currently holds is inflated, so a late callback for
                // another ad object is ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) { return; }// Only inflate the current ad
                inflateAd(nativeBannerAd);  // Inflate Native Ad into Container
            }

            @Override
            public void onAdClicked(Ad ad) { Log.d(TAG, "Native ad clicked!"); }

            @Override
            public void onLoggingImpression(Ad ad) { Log.d(TAG, "Native ad impression logged!"); }
        };

        // The listener is attached through the load config, so the callbacks above apply to this
        // load only.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregisters views tied to an earlier load before new views are registered below.
        nativeBannerAd.unregisterView(); // Unregister last ad

        nativeAdLayout = findViewById(R.id.native_banner_ad_container); // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(Man_Sneeze_06.this);
        // Inflated with attachToRoot false, so the LinearLayout itself is returned and can be
        // cast; it is then added to the container explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container); // Add the AdOptionsView
        // The ad-choices view is tied to this ad and layout. removeAllViews keeps repeated
        // inflations from stacking several in the container.
        AdOptionsView adOptionsView = new AdOptionsView(Man_Sneeze_06.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title); // Create native UI using the ad metadata.
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction()); // Set the Text.
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>(); // Register the Title and CTA button to listen for clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view shows the ad icon, and only the title and call-to-action button respond to
        // clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it; otherwise the default Back behaviour runs.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_home:
                // This activity is not finished, so playback is stopped here to keep the clip from
                // playing behind the new screen.
                startActivity(new Intent(this, ActivityMain.class));
                // stop() followed by prepareAsync() returns the player to a playable state. The
                // flag stays false until onPrepared fires.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // After the cancel, setSelection(0) re-enters onItemSelected on "Off" if a delay
                // was selected; that nulls the timer field and hides the time view.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // If no app handles the market URI, ActivityNotFoundException is caught and a
                // toast is shown.
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share offered through a chooser. Playback and the timer are left as
                // they are.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // The drawer closes for every item, and returning true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Also assigns the field. onItemSelected matches these labels by string equality, so a renamed
     * label must be renamed there too.
     */
    private ArrayList<CustomItem> getCustomList(){
        customList = new ArrayList<CustomItem>();

        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from the selected adapter entry, not from the position, and only its
        // label is compared.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels any pending delay and hides the countdown, but it does not stop a clip
        // that is already playing.
        if (clickItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){

                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        else{

            // Each timed branch cancels the running timer first, so two countdowns never fire
            // playback.
            if (clickItem.getSpinnerItemName().equals("15sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms sets the label for the first tick, which fires right at start.
                // 15100 gives toSeconds 15, so "00:15"; a few milliseconds under 15000 would show
                // 00:14 instead.
                myCountDownTimer = new CountDownTimer(15100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 75000 ms
                        // gives toMinutes 1 and toSeconds 75 % 60 = 15, so "01:15".
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // The finish resets the label, then starts the clip with looping set from
                        // the checkbox. If the player was never prepared, nothing plays.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to "Off" re-enters onItemSelected, which nulls this finished
                        // timer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickItem.getSpinnerItemName().equals("30sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms shows "00:30" on the first tick.
                myCountDownTimer = new CountDownTimer(30100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickItem.getSpinnerItemName().equals("1min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickItem.getSpinnerItemName().equals("2min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms shows "02:00" on the first tick.
                myCountDownTimer = new CountDownTimer(120100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickItem.getSpinnerItemName().equals("5min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms shows "05:00" on the first tick.
                myCountDownTimer = new CountDownTimer(300100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickItem.getSpinnerItemName().equals("15min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives minutes 15 and seconds 900 % 60 = 0, so "15:00". The longest
                // option stays under an hour, so the minute modulo never wraps.
                myCountDownTimer = new CountDownTimer(900100,1000){

                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.homeIcon:
                // Home and the three clip-navigation icons use the same stop, re-prepare and timer
                // reset as the drawer handlers before starting the next screen.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Sneeze_07.class));
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Sneeze_Main.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Sneeze_05.class));
                break;
            // Opens favourites without stopping playback or the timer.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.playSoundCard:
                // looping is set just after start() from the checkbox, so toggling it takes effect
                // at the next Play. Before preparation finishes, this does nothing.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position, so the next Play resumes from where it stopped.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test catches a paused clip: it is not playing, but its position is
                // past 0. An untouched prepared clip at position 0 is skipped.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which restores the plain
                    // loop icon.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this instance. Its
                // onDestroy releases the player and ads, and the new instance loads the stream
                // again.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here. The looping flag is read at the next start.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // Playback is stopped before the player is released below.
        if (mp.isPlaying()){
            mp.stop();
        }
        // The timer is cancelled so its finish cannot call start() on the released player.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, so this must stay after the stop and the
        // timer cancel above.
        mp.release();
        // Both ad objects are destroyed only if they were created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
