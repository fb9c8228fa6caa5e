/*
 * Streams one remote sound clip and plays it on demand, optionally looping, or after a countdown
 * picked from a spinner; it also shows a banner ad, a native banner ad and a navigation drawer.
 * onCreate requests the ads and starts a background task that prepares the shared MediaPlayer. It
 * then wires the spinner, checkbox, cards, icons and drawer to this same object as their listener.
 * The volatile mpPrepared flag gates every start call, so taps before the clip is ready do
 * nothing; it is set when preparation succeeds and cleared before each re-preparation. Each
 * spinner choice replaces the single CountDownTimer field, and when a countdown ends it plays the
 * clip and resets the spinner to its first item. onDestroy stops and releases the player and
 * destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity implements four listener interfaces itself, so the drawer, the spinner, every
 * clickable card and icon, and the loop checkbox all call back into this one instance. Each
 * callback then switches on the view or item to tell which control fired.
 */
public class Man_Sneeze_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener,CompoundButton.OnCheckedChangeListener{


    /**
     * Remote address of the clip. It is parsed and handed to the player once, inside the
     * background task started from onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Single player for this screen, created in onCreate and released only in onDestroy. After
     * each stop it is re-prepared asynchronously, so the same instance can play again.
     */
    private MediaPlayer mp;
    /**
     * True once the player can start. It is set by the synchronous prepare in the background task
     * or by the prepared listener, and reset to false right before every stop-and-reprepare. It is
     * volatile because the worker thread writes it while the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;

    private CheckBox checkBox1;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * Timer choices in spinner order. Position 0 must stay "Off", because every path that ends or
     * cancels a countdown calls setSelection(0) to return to it.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Shown while the background preparation runs and hidden when it ends, whether or not
     * preparation succeeded.
     */
    private ProgressBar myProgressBar;

    //Update progress in a Time textView
    private CountDownTimer myCountDownTimer;

    /**
     * Banner ad, destroyed in onDestroy.
     */
    private AdView adView;

    // Native banner ad view
    private LinearLayout nativeAdView;

    private final String TAG = "Man_Sneeze_10";

    /**
     * Current native banner request. onAdLoaded compares the loaded ad with this field, so only
     * this request is rendered.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_10);

        //MetaAudienceNetwork init
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Only sends the request; the native ad is shown later from its load callback, not here.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created before the background task runs and before any click listener is
        // set, so the handlers below can call it directly.
        mp = new MediaPlayer();
        // Marks the player ready when an asynchronous preparation completes. The stop paths rely
        // on this after their prepareAsync calls.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparation runs on a worker thread because prepare() blocks until the stream is
        // reached, and the UI thread must stay responsive meanwhile.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            // View changes made from the worker must be posted back to the UI thread.
            runOnUiThread(() -> {
                myProgressBar.setVisibility(View.VISIBLE);

            });

            //Play Audio from Server

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Audio attributes exist only from API 21, so older devices get just the stream
                // type set below.
                mp.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build()
                );
            }

            try {
                if (mp != null) {
                    // Any failure between here and prepare jumps to a catch that only logs the
                    // stack trace. mpPrepared stays false, so the UI then reports a connection
                    // error.
                    mp.setDataSource(Man_Sneeze_10.this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.prepare();
                    // Set here on success; the error check after the try block reads this value.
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

            // This runs after the try block in every case, so the progress bar always disappears.
            // The toast appears only when preparation did not succeed.
            runOnUiThread(() -> {
                myProgressBar.setVisibility(View.GONE);
                if (!mpPrepared) {
                    Toast.makeText(getApplicationContext(), "Connection error server not responding" , Toast.LENGTH_SHORT).show();
                }
            });
        });

        //Spinner Stuff
        customSpinner = findViewById(R.id.customIconSpinner);

        // Builds the timer choices; the adapter below renders them with their icons.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the loop box only swaps the loop icon. The box's state is read each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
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
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle below can attach its menu icon
        // to it.
        setSupportActionBar(toolbar);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Raises the navigation view above its sibling views in drawing order.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Syncs the toggle icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry as the checked drawer item.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner ad. Rendering happens only in onAdLoaded; any failure is just
     * logged, and nothing is added to the ad container.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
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

                // Only show the ad that belongs to the current request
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

        //Request Ads
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds a loaded native banner to a freshly inflated layout. It adds the layout to the
     * container, fills the text fields from the ad's metadata and registers the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any view registered earlier before it is bound to the new layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot false and then added explicitly, so each call
        // appends one more ad layout to the container.
        nativeAdLayout.addView(nativeAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the choices container holds only this one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action react to taps. The icon view is passed separately
        // as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }


    //Close the drawer first if it is open
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press leaves the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //function does the work for navigation bar buttons (About, home, rate, share)
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        // Entries that open another screen of this app stop playback and clear the timer. Rate and
        // share leave the audio and countdown as they are.
        switch (id) {

            case R.id.nav_home:
                Intent intent = new Intent(Man_Sneeze_10.this, ActivityMain.class);
                startActivity(intent);

                if (mp.isPlaying()){
                    // A stopped player cannot start again until it is prepared. The flag drops
                    // first, and the prepared listener sets it back once prepareAsync completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                //Cancel any Timer
                if(myCountDownTimer != null){
                    // The timer is cancelled but not nulled here. Moving the spinner to position 0
                    // fires onItemSelected with "Off", which nulls the timer and hides the
                    // countdown.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                try {
                    Intent ratingsIntent = new Intent(Intent.ACTION_VIEW);
                    // The market URI opens the store app directly. With no app to handle it, the
                    // catch shows a toast instead of crashing.
                    ratingsIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(ratingsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Man_Sneeze_10.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String playStoreMessage = ("Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                sendIntent.putExtra(Intent.EXTRA_TEXT, playStoreMessage);
                // A chooser lets the user pick the app that receives the plain-text message.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));

                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Man_Sneeze_10.this, AboutApp.class);
                startActivity(aboutIntent);

                // Same stop-and-reset sequence as the home entry, run after the about screen is
                // launched.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                //Cancel any Timer
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

        }

        // Closes the drawer after any entry, including ids that match no case above.
        drawerlayout.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }


    /**
     * Also assigns the field as a side effect before returning it; onCreate stores the same list
     * again.
     */
    private ArrayList<CustomItem> getCustomList() {

        customList = new ArrayList<>();

        // The labels double as keys. onItemSelected matches on these exact strings, so a renamed
        // label would start no timer.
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

        // Reads the item from the spinner's current selection rather than from the position
        // argument.
        CustomItem item = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and drops any running countdown and hides the time display. This branch
        // also runs whenever other code resets the spinner to position 0.
        if(item.getSpinnerItemName().equals("Off")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);

        }else{

            // Each duration branch follows the same steps: cancel the old timer, show the display,
            // then start a new timer that ticks every second. The labels are distinct, so at most
            // one of these if blocks runs per selection.
            if(item.getSpinnerItemName().equals("15sec")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // The duration is 100 ms longer than the label. The first tick fires right after
                // start with about 15100 ms left, which formats as 00:15. With exactly 15000 ms, a
                // few milliseconds of delay would show 00:14.
                myCountDownTimer = new CountDownTimer(15100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats the remaining time as mm:ss. For 75500 ms left, minutes are 1
                        // and seconds are 75 % 60 = 15, giving 01:15. The % 60 on minutes matters
                        // only above an hour, which no choice reaches.
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays only if the clip is ready; otherwise the countdown ends silently.
                        // The loop box is read at finish time, so ticking it during the countdown
                        // still takes effect.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to Off fires onItemSelected, which nulls this
                        // finished timer and hides the display. It also lets a later pick of the
                        // same duration register as a new selection.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("30sec")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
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
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("1min")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: the first tick has 60 whole seconds, so minutes are 1 and seconds are
                // 60 % 60 = 0, showing 01:00.
                myCountDownTimer = new CountDownTimer(60100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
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
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("2min")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 02:00 on the first tick.
                myCountDownTimer = new CountDownTimer(120100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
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
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("5min")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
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
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("15min")){

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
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
                        }else if (mpPrepared) {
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
     * No action; any running timer is left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //Ckeck if checkBox is Checked or not -> changing icon
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checkBox1 is registered with this listener, so reading it matches isChecked. The
        // icon is the only effect here; looping itself is applied when playback starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped card or icon.
        switch(v.getId()){

            case R.id.playSoundCard:

                // Start is ignored until the clip is prepared. After a pause it resumes from the
                // paused position; while already playing, only the loop flag is updated from the
                // checkbox.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.StopCard:

                // The checkbox is unchecked only when something was playing or paused mid-clip.
                // Stopping while idle leaves the loop choice as it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Looping is switched off and the box cleared, which also swaps the loop icon
                    // back through onCheckedChanged.
                    checkBox1.setChecked(false);
                }

                //Cancel any Timer
                if(myCountDownTimer != null){
                    // This timer reset runs whether or not the player was stopped above.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.PauseCard:

                // Pause acts only while playing. The paused position is kept, which the Stop
                // card's getCurrentPosition check relies on.
                if (mp.isPlaying()){
                    mp.pause();
                }

                break;

            case R.id.ResetCard:

                // Finish and Start current Activity so it Refresh
                // and checkBox1 will be unchecked again.
                startActivity(getIntent());
                // Finishing after the relaunch runs onDestroy on this instance, which releases
                // this player; the new instance prepares its own.
                finish();

                break;

            case R.id.previousIcon:
                //Stop Music playing
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel any Timer
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Stops the sound and timer before opening the category list. Unlike the reset
                // card, this does not call finish().
                Intent categoryIntent = new Intent(Man_Sneeze_10.this, Man_Sneeze_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opens favourites without touching playback, so the clip and any countdown keep
                // running.
                Intent favouritesIntent = new Intent(Man_Sneeze_10.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel any Timer
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Man_Sneeze_10.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                //Stop Music playing
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel any Timer
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Neighbouring clip screens are chained by class: the previous icon opens 09 and
                // the next icon opens 11.
                Intent previousSoundIntent = new Intent(Man_Sneeze_10.this, Man_Sneeze_09.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                //Stop Music playing
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel any Timer
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(Man_Sneeze_10.this, Man_Sneeze_11.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only when playing; the release below frees the player either way.
        if (mp.isPlaying()){
            mp.stop();
        }

        // Cancels a pending countdown so its onFinish cannot call into the released player.
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player must not be used again.
        mp.release();
        // Destroys both ad objects so they stop their work and free their resources along with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
