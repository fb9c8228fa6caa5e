/*
 * Plays one screaming sound streamed over the network, with a play/pause/stop panel, a loop
 * checkbox, a delay timer, drawer and icon navigation to other screens, and banner plus native
 * banner ads. onCreate prepares the MediaPlayer on a background thread and publishes readiness
 * through the volatile mpPrepared flag, which every play path checks before calling start.
 * Stopping resets the player with stop followed by prepareAsync, and the OnPreparedListener sets
 * mpPrepared again once the player is ready. The spinner drives a single CountDownTimer whose
 * finish plays the sound and selects "Off" again, and onDestroy stops and releases the player,
 * cancels the timer and destroys both ads.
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
 * Acts as its own listener for the drawer menu, the timer spinner, every clickable card and icon,
 * and the loop checkbox, so each callback dispatches on view or item ids.
 */
public class Screaming_04 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private DrawerLayout drawerlayout;

    /**
     * Remote source handed to setDataSource; if it cannot be reached, mpPrepared stays false and
     * the connection-error toast is shown.
     */
    String mpUrl = "https://sounds.example/screaming/screaming_4.mp3";
    /**
     * Created once in onCreate and reused after each stop through prepareAsync; released in
     * onDestroy, after which no method may touch it.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the executor thread writes it after prepare while click and timer handlers
     * read it on the UI thread. It is false while a prepare is pending, so play paths skip start
     * until the player is ready.
     */
    private volatile boolean mpPrepared;

    /**
     * Its checked state decides looping only at the moment playback starts, from the play card or
     * a finished timer.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Row holding the countdown text; shown when a timed option is chosen and hidden when "Off" is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one timer runs; every timed spinner branch cancels and clears the previous one
     * before creating another.
     */
    private CountDownTimer myCountDownTimer;

    /**
     * Visible only while the background prepare runs.
     */
    private ProgressBar myProgressBar;

    private Spinner customSpinner;
    /**
     * Spinner entries whose display names are matched as exact strings in onItemSelected, so
     * renaming an entry breaks its branch.
     */
    private ArrayList<CustomItem> customList;

    // Facebook.. banner and native banner ads
    private AdView adView;
    /**
     * Container that inflateAd fills with the native banner layout once the ad loads.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Kept so onAdLoaded can compare it with the ad it receives and onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;

    // Debug Tag
    private final String TAG  = Screaming_04.class.getSimpleName();

    /**
     * Wires the ads, starts the background prepare, fills the spinner and attaches listeners; a
     * tap before preparing finishes finds mpPrepared false and does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, since they all look up ids in this layout.
        setContentView(R.layout.screaming_04);


        // Initialize the Audience Network SDK.
        AudienceNetworkAds.initialize(this);

        // Facebook Banner Ad
        adView = new AdView(this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner loads asynchronously; its listener inflates the ad into the layout
        // only after a successful load.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // This listener restores mpPrepared after each asynchronous re-prepare started by the stop
        // and navigation handlers.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The synchronous prepare below blocks while the remote file is fetched, so it runs on a
        // separate thread; UI changes are posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is shown before the network work starts and hidden afterwards
                // whether or not prepare succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21; older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Screaming_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is the synchronous prepare. Once it succeeds, mpPrepared lets the
                        // play and timer handlers below start the player.
                        mp.prepare();
                        mpPrepared = true;
                    }
                }catch (IllegalStateException e) {
                    // Each failure only prints its trace; mpPrepared stays false, which the
                    // UI-thread step below turns into a toast.
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reading mpPrepared here covers every failure path above, because it is
                        // only set once a prepare completes.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Screaming_04.this, customList);
        // The adapter and listener are attached only when the spinner exists in the layout.
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // onCheckedChanged only swaps the loop icon; looping itself is applied when playback next
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Cardviews
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // Bottom ImageViews
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Onclick listeners
        playSoundCard.setOnClickListener(this);
        // All cards and icons share onClick, which switches on the view id.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        // Imageviews
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Drawer Layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the drawer above the other children so its items receive touches.
        nav_view.bringToFront();

        // The toggle links the toolbar's menu icon to the drawer; syncState matches the icon to
        // the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home entry as selected in the drawer menu.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad using the placement id from resources; success reaches inflateAd
     * through the listener's onAdLoaded.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, this.getResources().getString(R.string.meta_native_banner_ad));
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
                // Inflate Native Banner Ad into Container
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores callbacks for any ad other than the one held in nativeBannerAd, so a
                    // stale load cannot inflate views.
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

        // load the native banner ad by calling this method loadAd() where the argument is an ad listener
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner views inside the container and registers them with the ad; it is
     * called only from onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches views from any earlier registration before the newly inflated layout is
        // registered.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container so repeated inflation does not stack several options views;
        // index 0 puts the options view first.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button react to taps; the icon is passed separately as
        // the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view, icon and clickable views for interaction.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    //NavigationView onSelected
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and reset the timer the same way the bottom icons do, while
        // Share and Rate leave the player untouched. Every branch ends by closing the drawer, and
        // returning true marks the item as selected.
        switch (item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(Screaming_04.this, ActivityMain.class));
                // Stop is followed by prepareAsync so the player is ready again if the user
                // returns; the OnPreparedListener sets mpPrepared when it finishes.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Selecting position 0 picks "Off", whose branch in onItemSelected hides the time
                // row and clears the timer reference.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Screaming_04.this, AboutApp.class));
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Opens a chooser with a plain-text subject and a message ending in the store
                // link.
                Intent shareInt = new Intent(Intent.ACTION_SEND);
                shareInt.setType("text/plain");
                shareInt.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareInt.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n "+ appLink);
                startActivity(Intent.createChooser(shareInt, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs a store app to handle it; without one startActivity
                // throws ActivityNotFoundException, which the catch below turns into a toast.
                try {
                    Intent marketInt = new Intent(Intent.ACTION_VIEW);
                    marketInt.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(marketInt);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(Screaming_04.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            default:break;
        }
        // Reached for every item, including ids no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer entries in display order. Position 0 must stay "Off" because every
     * reset calls setSelection(0), and the names must match the strings tested in onItemSelected.
     * It also replaces the customList field, which onCreate then assigns to the same list.
     */
    private ArrayList<CustomItem>  getCustomList () {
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

    /**
     * Dispatches on the selected entry's name; the six timed branches differ only in timer length.
     * Each length is the named duration plus 100 ms, for example 15100 for "15sec".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getSelectedItem returns the entry at the spinner's current selection.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Any running timer is cancelled before a new one starts; when it finishes
        // the sound is played and the spinner is reset to "Off".
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the row's space so the controls do not jump when a timer starts.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else if(clickedItem.getSpinnerItemName().equals("15sec")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick, delivered right after start, see about 15100
            // ms, which toSeconds floors to 15 and shows as 00:15; later ticks arrive about every
            // 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {//countDownInterval  in milliseconds.

                // Runs on the thread that created the timer, here the UI thread, so it can set the
                // text view directly.
                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    // Minutes and seconds are each taken modulo 60, so 125000 ms shows as 02:05
                    // and 900100 ms as 15:00.
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback needs mpPrepared; if preparing failed or is still pending, the
                    // timer ends silently. The checkbox decides looping at this moment.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to "Off" triggers onItemSelected, which hides the time row and
                    // drops the finished timer.
                    customSpinner.setSelection(0);
                }
            }.start();
        }else if(clickedItem.getSpinnerItemName().equals("30sec")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: 30 seconds plus the same 100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {//countDownInterval  in milliseconds.

                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }else if(clickedItem.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: the first tick floors to 60 seconds, that is 1 minute and 0 seconds, shown
            // as 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {//countDownInterval  in milliseconds

                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }else if(clickedItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives a first display of 02:00.
            myCountDownTimer=new CountDownTimer(120100, 1000) {//countDownInterval  in milliseconds.

                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }else if(clickedItem.getSpinnerItemName().equals("5min")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first display of 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {//countDownInterval  in milliseconds.

                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }else if(clickedItem.getSpinnerItemName().equals("15min")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives a first display of 15:00; minutes modulo 60 stays correct because no
            // option reaches an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {//countDownInterval  in milliseconds.

                public void onTick(long millisUntilFinished) {
                    Locale locale = Locale.getDefault();
                    String timeLeftFormatted = String.format
                            (locale,"%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.playSoundCard:
                // start resumes from the current position after a pause, or begins at the start
                // after a fresh prepare; looping follows the checkbox at this moment.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The position check also catches a paused player, which isPlaying reports as
                // false; mpPrepared is tested first, so getCurrentPosition is only read from a
                // prepared player. Stopping requires a new prepare, so mpPrepared drops to false
                // until the OnPreparedListener fires, and the loop checkbox is cleared.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancels a pending timer so it cannot start playback after stop, then resets the
                // display and the spinner.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen by launching its own intent and finishing the current
                // instance, whose onDestroy releases the player and ads.
                startActivity(getIntent());
                finish();
                break;
            // The navigation icons share one pattern: stop and re-prepare the player if it is
            // playing, cancel any timer, then open the target screen.
            case R.id.previousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_04.this, Screaming_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the timer.
                startActivity(new Intent(Screaming_04.this, Favourites.class));
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_04.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Previous and next open the neighbouring sound screens in the numbered sequence.
                startActivity(new Intent(Screaming_04.this, Screaming_03.class));
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_04.this, Screaming_05.class));
                break;
        }
    }

    /**
     * Only swaps the loop icon to mirror the checkbox; a sound already playing keeps its looping
     * setting until it is started again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // Close mp, Timer when activity exits
    @Override
    protected void onDestroy() {
        // Stop and cancel come before release, since no MediaPlayer call is valid after release;
        // the ads are destroyed before super.onDestroy.
        if(mp.isPlaying()){
            mp.stop();
        }
        if(myCountDownTimer != null) {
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
