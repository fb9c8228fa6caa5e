/*
 * Plays one streamed laughing sound with play, pause, stop, an optional loop and a spinner-chosen
 * delay timer that starts playback when it runs out. On creation it loads a banner ad and a native
 * banner ad, then prepares the MediaPlayer on a worker thread while a progress bar is shown. The
 * volatile mpPrepared flag is shared by the worker thread, the prepared listener and the UI
 * handlers, and it guards every call to start. Drawer items and arrow icons that leave the screen
 * stop playback, re-prepare the player, cancel any timer and reset the spinner to Off before
 * opening another activity; onDestroy releases the player and both ads.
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
 * One activity serves as the listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so onClick and onNavigationItemSelected branch on the view or item id.
 */
@SuppressWarnings("ALL")
public class Laughing_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed and onNavigationItemSelected to close the start-side drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and reused across every stop and re-prepare cycle; it is released
     * only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread writes it while UI handlers read it. It is set true when
     * a prepare finishes and set false just before each prepareAsync, so a start is skipped while
     * a re-prepare is pending.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the countdown display: visible while a timer runs, invisible once the spinner is back
     * on Off.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Entry order fixes the spinner positions, and position 0 must stay "Off" because every reset
     * calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Parsed into a Uri and passed to setDataSource on the worker thread.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds at most one live timer, because each duration branch cancels the previous timer before
     * creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * The loop choice is read only when playback starts, so toggling it mid-sound changes only the
     * icon.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Visible only while the initial prepare runs on the worker thread.
     */
    private ProgressBar myProgressBar;

    private AdView adView;

    private static final String TAG = Laughing_08.class.getSimpleName();
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_08);

        AudienceNetworkAds.initialize(this);

        // The banner id comes from a string resource, and the view is added to banner_container
        // before loadAd so the ad shows there once it arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // This listener fires when the asynchronous re-prepares issued by the stop paths complete;
        // the first prepare is synchronous and sets the flag itself.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the streamed sound off the UI thread
        Executor executor = Executors.newSingleThreadExecutor();
        // The single-thread executor runs one task: show the progress bar, prepare the player,
        // then hide the bar and report any failure.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the UI thread, so both visibility changes are
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on the worker thread because prepare() blocks
                // while the streamed file is fetched.
                // Audio attributes exist only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes((new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()));
                }

                try {
                    if (mp!=null) {
                        // The data source has to be set before prepare; if the player is not in
                        // the Idle state this throws IllegalStateException, which is caught below.
                        mp.setDataSource(Laughing_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare returned normally. Any exception skips this
                        // line and leaves the flag false, and the check below then shows the error
                        // Toast.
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

                // Runs after prepare has returned or failed, so the bar is hidden in both cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        customSpinner=findViewById(R.id.customIconSpinner);
        customList=getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The adapter and listener are attached only if the layout contains the spinner.
        if (customSpinner!=null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox listener only swaps the loop icon; looping itself is applied when playback
        // starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView PauseCard=findViewById(R.id.PauseCard);
        CardView StopCard=findViewById(R.id.StopCard);
        CardView ResetCard=findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);
        // All nine views share this activity as their click listener, and onClick tells them apart
        // by id.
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

        // Moves the navigation view to the end of its parent's drawing order so it is drawn above
        // the content.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar's drawer toggle icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Builds the native banner ad from a resource id and loads it with a listener that inflates
     * the ad on success and only logs errors and clicks.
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
                // Only inflates when the callback is for the ad currently held in the field, so a
                // callback for any other ad object is ignored.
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

        // The listener travels in the load config, so the callbacks above apply to this load only.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds a loaded native banner ad to a freshly inflated layout inside
     * native_banner_ad_container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration of this ad before it is bound to the new layout.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Laughing_08.this);
        // Inflated with attachToRoot false and then added by hand, so the container's layout
        // params are used without attaching twice.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Laughing_08.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first, so only one AdOptionsView exists and it sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The icon view receives the ad's icon, and only the title and the call-to-action button
        // react to taps.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only a second back press reaches the default
        // handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About repeat the leave-screen cleanup used in onClick; Share and Rate leave
        // playback and the timer running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // This activity is not finished here, so playback and the timer must be stopped
                // explicitly instead of being left to onDestroy.
                startActivity(new Intent(Laughing_08.this, ActivityMain.class));
                if (mp.isPlaying()) {
                    // A stopped player cannot start again until it is prepared, so prepareAsync
                    // follows stop and the flag stays false until the listener fires.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the spinner was on a duration, this fires onItemSelected with "Off",
                    // which nulls the timer field and hides the countdown.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Builds a plain-text share intent and shows it through a chooser with its own
                // title.
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n"+ " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Opens the app's page through a market-scheme URI, and the catch shows a Toast
                // when no installed app can handle that URI.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id="+"com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Laughing_08.this, AboutApp.class));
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
        }

        // The drawer closes for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * onItemSelected matches these labels as exact strings, so renaming one here without changing
     * the branch there turns that entry into a no-op.
     */
    private ArrayList<CustomItem> getCustomList(){
        customList=new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }

    /**
     * Branches on the selected item's name, not its position. Each duration branch cancels the old
     * timer, shows the countdown and starts a timer whose onFinish starts playback if the player
     * is prepared, looping when the box is ticked, and then resets the spinner to Off.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem =(CustomItem)parent.getSelectedItem();
        String clickedItemName= clickedItem.getSpinnerItemName();

        // Spinner also reports its initial selection, so this branch runs once at startup and
        // hides the countdown. It runs again after every reset to position 0 and clears the
        // finished or cancelled timer.
        if(clickedItemName.equals("Off")){

            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec")) {

            if(myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick, which comes right after start, read 15100 →
            // 15 seconds → "00:15" instead of "00:14" after a few elapsed milliseconds; ticks then
            // come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds each wrap at 60, so for example 90500 ms formats as
                    // "01:30". Timer callbacks run on the UI thread that created the timer, so
                    // setText is allowed here.
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);

                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Nothing plays if the player is still unprepared when the countdown ends, but
                    // the display and spinner are reset either way.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to Off fires onItemSelected, which hides the countdown and nulls
                    // the timer field.
                    customSpinner.setSelection(0);
                }
            }.start();

        }

        if (clickedItemName.equals("30sec")) {

            if(myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first tick of "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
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

        if (clickedItemName.equals("1min")) {

            if(myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms → 1 minute, 60 % 60 = 0 seconds → "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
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

        if (clickedItemName.equals("2min")) {

            if(myCountDownTimer!= null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives a first tick of "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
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

        if (clickedItemName.equals("5min")) {

            if(myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms gives a first tick of "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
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

        if (clickedItemName.equals("15min")) {

            if(myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms → 15 minutes, 900 % 60 = 0 seconds → "15:00"; a duration of an hour or
            // more would wrap the minutes back to 00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(countTime);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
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
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Navigation icons stop playback and the timer before leaving, while the media cards act on
     * the player in place.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Laughing_08.this, Laughing_Main.class));
                break;

            // Favourites opens without stopping playback or the timer.
            case R.id.favoriteIcon:
                Intent intent=new Intent(Laughing_08.this, Favourites.class);
                startActivity(intent);
                break;

            case R.id.homeIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Laughing_08.this, Laughing_07.class));
                break;

            case R.id.mediaNextIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Laughing_08.this, Laughing_09.class));
                break;

            case R.id.playSoundCard:
                // Taps are ignored until the player is prepared. After a pause, start resumes from
                // the paused position, and the loop flag follows the checkbox each time.
                if (mpPrepared && !checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(false);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(true);
                }

                break;

            case R.id.PauseCard:
                // Pausing keeps the position, which lets the Stop card detect a paused sound.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stop applies while playing or while paused mid-sound; for example, a prepared
                // player paused at 1200 ms qualifies, but one that has never started does not.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also switches the loop icon back through onCheckedChanged.
                    checkBox1.setChecked(false);
                }

                if(myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:
                // Relaunching the same intent and finishing this instance lets onDestroy release
                // this player and its ads, while the new instance prepares the sound again.
                startActivity(getIntent());
                finish();

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; the loop flag is applied at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // A player that is still playing is stopped before release.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // Cancelling the timer before release stops a later onFinish from calling start on a
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again, so everything that touches it is stopped
        // first and the ads are then destroyed.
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
