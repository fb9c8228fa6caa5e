/*
 * Plays one remote sound clip on a screen that also hosts a banner ad, a native banner ad and a
 * navigation drawer. onCreate prepares a single MediaPlayer on a background thread. The volatile
 * mpPrepared flag is set there, or by the prepared listener after each prepareAsync, and it gates
 * every start call made on the UI thread. Playback begins from the play card, or when a countdown
 * picked in the spinner finishes, and the loop checkbox decides setLooping at each start. The stop
 * card, and several navigation actions when audio is playing, stop the player, clear the flag,
 * re-prepare it asynchronously, cancel any countdown and reset the spinner to Off. onDestroy
 * releases the player and both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, card and icon clicks and
 * the loop checkbox. The fields of one instance therefore carry the player, timer and view state
 * that these callbacks share.
 */
public class Toilet_Flushing_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;

    /**
     * Created once in onCreate and reused. After a stop it is re-prepared in place with
     * prepareAsync rather than replaced, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can accept start(). The background prepare, the prepared listener and the
     * UI thread all write it, so it is volatile to make writes visible across threads. Every start
     * call in this class checks it first, so a tap before preparation finishes does nothing.
     */
    private volatile boolean mpPrepared;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;

    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Holds at most one live countdown. Each spinner choice cancels and nulls the previous timer
     * before creating a new one, so starting a second countdown never leaves the first running.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner items. Their names are also the keys that onItemSelected compares against, so these
     * labels must stay in step with the branches there.
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;

    /**
     * Remote source passed to setDataSource on the background thread. If it cannot be reached,
     * mpPrepared stays false and the connection toast is shown.
     */
    String mpUrl ="https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/toilet-flushing%2Ftoilet_flushing_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /*Ads*/
    /*Banner Ad*/
    private com.facebook.ads.AdView adView;

    /*Native Banner Ad*/
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Tag used by the native ad callbacks when logging.
     */
    private final String TAG = Toilet_Flushing_04.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.toilet_flushing_04);

/*Ads*/

// Top Banner Ad

        AudienceNetworkAds.initialize(this);
        // The banner is created with the placement id from resources and added to banner_container
        // before loadAd. It is kept in a field so onDestroy can destroy it.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer;
        adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //Load native banner ad (Facebook Audience Network)
        loadNativeBanner();//native/banner Ad

        // Looked up before the prepare task is submitted, because that task's first UI runnable
        // shows this bar and would fail on a null field.
        myProgressBar=findViewById(R.id.myProgressBar);

/*Finish Ads*/


        mp = new MediaPlayer();
        // Used after stop and navigation, where prepareAsync is called. This callback flips
        // mpPrepared back to true, so play and timers work again without rebuilding the player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The executor is a local that gets a single task. All view work that task needs is posted
        // back to the UI thread with runOnUiThread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // mp.prepare() blocks until the remote stream is buffered, so the player is prepared on
        // this single background thread instead of the UI thread.
        executor.execute(new Runnable(){
            @Override
            public void run() {
                // Prepare the player in a background thread
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Views may only be touched on the UI thread, so the progress bar is shown
                        // through a posted runnable while the prepare runs on this thread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());

                }
                try {
// set the data source
                    if (mp != null) {
                        // setDataSource must come before prepare. The URI is resolved against this
                        // activity as the context.
                        mp.setDataSource(Toilet_Flushing_04.this, Uri.parse(mpUrl)); // set uri here
                        // set the audio stream type
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reaching this line means prepare returned without throwing, so the flag
                        // is raised right away instead of waiting on the listener.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    // Every failure only prints the trace. mpPrepared stays false, which the UI
                    // runnable below turns into a toast, and which keeps every start call in this
                    // class disabled.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after the try block so it runs on success and failure alike. It always
                // hides the progress bar, and the flag decides whether the error toast appears.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT ).show();
                        }
                    }
                });

            }
        });

        // The adapter wraps customList, so the item order there fixes the spinner positions.
        // Position 0, Off, is the one the reset paths select.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if ( customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);

        }
//check Boxes (loop)
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the checkbox only swaps the loop icon. Its checked state is read again at each
        // start to choose looping.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
//timer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        //Icons Start
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All four cards and the five icons share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation Drawer Start
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer icon to drawerlayout. syncState then sets the icon
        // to match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item. No handler in this class changes it.
        navigationView.setCheckedItem(R.id.nav_home);
//Navigation Drawer END
    }

    /*Native Banner ---->>>*/
    private void loadNativeBanner() {
        // Create a native ad request with a placement ID
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create a native ad listener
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
                // Ignores callbacks for any ad object other than the one held in the field, such
                // as a stale request, so only the current ad is inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Not the current ad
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

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Puts the loaded native banner on screen: it inflates native_banner_ad_layout, adds it to
     * native_banner_ad_container, fills its text views from the ad metadata, and registers the
     * title and the call-to-action button as clickable. It is called only from onAdLoaded, for the
     * ad currently held in the field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false so the container's layout params apply, and
        // then it is added explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad and the outer layout. Clearing the container first
        // keeps a single options view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are clickable. The icon view is passed separately as the
        // ad's icon media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and leaves the activity only when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and the countdown after launching the next screen. Share
        // and Rate only launch outside intents and leave the audio running. Every branch ends by
        // closing the drawer below.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
//                close and stop audio and timer when next activity start
                if (mp.isPlaying()) {
                    // After stop, the player must be prepared again before start. The flag is
                    // cleared before prepareAsync so play stays disabled until the prepared
                    // listener sets it back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling does not hide the timer row by itself. Selecting spinner position 0
                // routes through the Off branch of onItemSelected, which nulls the timer and hides
                // LL_TimeView.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
//                close and stop audio and timer when next activity start
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
//    implicit Intents
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " +
                        "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The share is wrapped in a chooser, so the user picks the target app for the
                // plain-text message.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException, which is caught and shown as a toast instead.
                try {
//    implicit Intents
                    Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                    intentMarket.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Returning true marks the item as handled. The drawer closes for every id, including
        // those that fall to default.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*spinner timer*/
    private ArrayList<CustomItem> getCustomList() {
        // Reassigns the field as well as returning the list, so the assignment in onCreate stores
        // the same list. The names here must match the strings tested in onItemSelected, and the
        // durations are set there, not here.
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
        // Each branch below compares the selected item's name, so exactly one branch runs for a
        // listed label and none runs for an unknown one. The spinner also reports its initial
        // selection, Off, which hides the timer row when the screen opens.
        CustomItem clickItems = (CustomItem) adapterView.getSelectedItem();

        // Off cancels and drops any timer without touching playback. The programmatic resets to
        // position 0 also land here.
        if (clickItems.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                myCountDownTimer = null;

            }
            // INVISIBLE keeps the row's space, so the layout does not jump when a timer appears.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickItems.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The value is 15100 ms, not 15000. The first onTick comes slightly after start and
            // toSeconds truncates, so 15000 could show 00:14 at once, while 15100 shows 00:15. The
            // 1000 ms interval gives one tick per second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    // Shows minutes and seconds left, each modulo 60. At 61000 ms remaining,
                    // toMinutes gives 1 and toSeconds gives 61 % 60 = 1, so the view reads 01:01.
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // When the countdown ends, the clip starts only if the player is prepared, and
                    // it loops if the box is checked at that moment. If preparation failed, the
                    // timer ends silently. The spinner is then reset to Off, which clears this
                    // timer.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
//      refresh timer For all (Timer is off)
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickItems.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms is 30 s plus the same 100 ms margin, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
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
//      refresh timer For all (Timer is off)
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickItems.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The first tick reports about 60100 ms. toMinutes gives 1 and toSeconds gives 60 % 60
            // = 0, so the view shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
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
        if (clickItems.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 120100 ms the first tick shows 02:00. onFinish starts playback the same way the
            // shorter timers do.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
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
//      refresh timer For all (Timer is off)
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickItems.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 300100 ms the first tick shows 05:00. The seconds then wrap from 00 to 59 as
            // each minute rolls over.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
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
//      refresh timer For all (Timer is off)
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickItems.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 900100 ms the first tick shows 15:00. The longest choice is under an hour, so
            // the minutes modulo 60 never changes the display.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                // 1000 millisecond = 1 second (millisecond in interval)
                @Override
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);  //set time to our string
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
//      refresh timer For all (Timer is off)
                    customSpinner.setSelection(0);
                }
            }.start();
        }

    }

    /**
     * No action is taken here. Timers are managed only in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public void onClick(View view) {
        // The cases are keyed on the ids wired in onCreate. Any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Starts the clip, or resumes it from the paused position. Looping is fixed at
                // this moment from the checkbox, and a tap before preparation completes is
                // ignored.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and the prepared state, so a later play resumes
                // rather than restarting.
                if (mp.isPlaying()) {
                    mp.pause();

                }
                break;
            case R.id.StopCard:
                // This test matches a playing player and also a paused one, which is not playing
                // but is still prepared with a position past zero. The stop also clears the loop
                // checkbox, and playback can restart only after prepareAsync completes.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Handled separately from the player: a timer that has been set is cancelled, and
                // the spinner is reset.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);

                }
                break;
            case R.id.ResetCard:
                // Restarts this screen by relaunching its own intent and finishing the current
                // instance. onDestroy then releases the old player, and the new instance prepares
                // a fresh one.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            //---------------------------------------------- to activity --------------------------------
            case R.id.previousIcon:
//                close and stop audio and timer before next activity start
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);
                }
                // Opens the category screen after playback and the timer are stopped. This
                // activity is not finished, so it stays on the back stack.
                Intent categoryIntent = new Intent(this, Toilet_Flushing_Main.class);
                startActivity(categoryIntent);
                break;
            case R.id.mediaNextIcon:
//                close and stop audio and timer before next activity start
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);
                }
                // Opens the next clip's screen using the same stop-then-launch order. This
                // instance stays on the back stack.
                Intent nextSoundIntent = new Intent(this, Toilet_Flushing_05.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.mediaPreviousIcon:
//                close and stop audio and timer before next activity start
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);

                }
                // Opens the previous clip's screen using the same stop-then-launch order. This
                // instance stays on the back stack.
                Intent previousSoundIntent = new Intent(this, Toilet_Flushing_03.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.homeIcon:
//                close and stop audio and timer before next activity start
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
//                    refresh timer For all (Timer is off)
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
                    customSpinner.setSelection(0);
                }
                // Opens the main screen after the same stop and timer reset. This activity is not
                // finished.
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            //------------------------------------------------------------- end --------------------------------------
            case R.id.favoriteIcon:
                // Opens favourites without stopping the audio or the timer, so both keep running
                // behind it.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            default:
                break;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the icon reflects the box here. Toggling it during playback does not change looping
        // until the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {

            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels any countdown, so that countdown's onFinish cannot call
        // start on the player released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
//                    refresh timer For all (Timer is off)
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
//                    end timer
            myCountDownTimer.cancel();
        }
        // Release frees the player's native resources, and mp must not be used after this.
        mp.release();
        // Both ad objects are destroyed if they were created, and super.onDestroy runs last.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
