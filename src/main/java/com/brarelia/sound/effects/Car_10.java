/*
 * Streams one remote car sound clip and lets the user play, pause, stop, loop or delay it, beside
 * a banner ad, a native banner ad and a navigation drawer. onCreate builds the MediaPlayer and
 * prepares it on a single worker thread, which sets the shared mpPrepared flag that every play
 * path checks before calling start. The spinner picks a countdown timer. When the timer finishes
 * it starts the clip, with looping taken from the check box, and resets the spinner to Off. Most
 * navigation clicks stop the clip, re-prepare it asynchronously and cancel any timer before
 * opening another screen, and onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner choices, view clicks and the loop
 * check box, so each callback tells its sources apart by item or view id.
 */
public class Car_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
    AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio address handed to the player as a Uri inside the worker task; a bad or
     * unreachable address surfaces only as a failed prepare.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_10.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    private final String TAG = "Car_10";
    private MediaPlayer mp;
    /**
     * Set after the blocking prepare succeeds on the worker thread, or when onPrepared fires after
     * a later prepareAsync, and cleared just before each re-prepare; volatile so the main thread
     * sees the worker's write, and every start call is guarded by it because a MediaPlayer that is
     * not prepared cannot start.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private CheckBox checkBox1;
    /**
     * Holds the one running countdown; each spinner choice cancels and nulls the previous one
     * before building another, so two timers never run together.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_10);

        //Facebook Banner
        AudienceNetworkAds.initialize(this);
        // Banner ad sized to a 50 dp strip, placed in banner_container and loaded straight away;
        // it is destroyed in onDestroy.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads independently and is only inflated later, when its listener
        // reports it loaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Fires when each prepareAsync issued by the stop paths completes, restoring mpPrepared so
        // the play card and timers can start the clip again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
       //Init playing streaming song in new thread by using Executor class..
        ExecutorService myExecutor = Executors.newSingleThreadExecutor();
        // A single worker thread runs the blocking network prepare so the main thread never waits
        // on the stream.
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {

               //Show progress immediately on main thread first..
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Views may only be touched on the main thread, so the spinner is shown
                        // through runOnUiThread before the slow prepare begins.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared on the worker thread. Click handlers and timers on the main
                // thread start it only once mpPrepared is set.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
                        mp.setAudioAttributes(attributes);
                }

                // Any failure here is only printed, leaving mpPrepared false; that silently
                // disables play and timer starts and triggers the error toast below.
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_10.this, Uri.parse(mpUrl)); // Go to initialized state...
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until enough of the remote stream is fetched; on success the flag
                        // is set here directly.
                        mp.prepare(); // Go to Prepared state..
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

                //Dismiss the progress on main thread...
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the prepare attempt whichever way it ended, hiding the
                        // progress bar in both cases.
                        myProgressBar.setVisibility(View.GONE);
                        // The flag still being false means prepare threw, so the user is told the
                        // server did not respond.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // Spinner position indexes this list, so position 0 is the Off entry.
        customList = getCustomList();
        CustomAdapter customAdapter =  new CustomAdapter(this,customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView =findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Create Instance of Card View
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon  = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon  = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon  = findViewById(R.id.previousIcon);
        ImageView favoriteIcon  = findViewById(R.id.favoriteIcon);

        //Set Click Listener
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationView.bringToFront();

        // The toggle wires the toolbar's drawer icon to open and close the drawer; syncState makes
        // the icon match the drawer's current state.
        ActionBarDrawerToggle naviToggle = new ActionBarDrawerToggle(this,drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(naviToggle);
        naviToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the highlighted drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    //Facebook Native Banner..

    private void loadNativeBanner() {
        // Placement id comes from string resources; the listener below decides what happens when
        // loading ends.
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
                // Called when the load finishes; only the ad still held in nativeBannerAd is
                // inflated, so callbacks for any other ad object fall through to the return.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignore ads that are not the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Inflate Native Banner Ad into Container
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

        // load a native banner
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // Inflates a Native Banner Ad_Container
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Each successful load inflates a fresh layout from native_banner_ad_layout and appends it
        // to the container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Car_10.this);
        // attachToRoot is false, so the container supplies layout parameters while the explicit
        // addView on the next line does the attaching.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the Ad Choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Car_10.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps exactly one options icon in the choices slot.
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
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // receives the ad's icon image.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }


    //This Function is used to handle back press of Drawer Layout
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is already closed does the default back
        // handling run.
        if(drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START); //Close Navigation DRawer Layout
        }
        else{
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About stop the clip and any timer before their screen opens; Rate and Share
        // leave playback alone.
        switch (item.getItemId())
        {
            case R.id.nav_about:

                Intent openAbout = new Intent(getApplicationContext(), AboutApp.class);
                startActivity(openAbout);

               // Stop PLayer..
                 if(mp.isPlaying()) {
                     mp.stop();
                     // A stopped MediaPlayer must be prepared again before it can start, so the
                     // flag is cleared until the onPrepared listener reports the new preparation.
                     mpPrepared = false;
                     mp.prepareAsync();
                 }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner back to Off goes through onItemSelected, which cancels
                    // and nulls the timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:

                Intent openHome = new Intent(getApplicationContext(), ActivityMain.class);
                startActivity(openHome);

                // Stop PLayer..
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:

                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by an installed store app; with none installed
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
               break;

            case R.id.nav_share:

                // Plain-text send intent wrapped in a chooser, so the user always picks the target
                // app instead of a saved default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects" );
                String title = "Share with:";
                // Create intent to show chooser
                Intent chooser = Intent.createChooser(sendIntent, title);
                startActivity(chooser);

                break;
        }
        // Every handled or unhandled item closes the drawer, and returning true shows the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;

    }

    //Builds the timer options for the spinner
    private ArrayList<CustomItem> getCustomList() {

        // Also assigns the field. The labels are matched by exact string in onItemSelected, so
        // renaming one here without changing the matching branch makes that choice do nothing.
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

    //Spinner Listener Method's
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item at the spinner's current selection; a label that matches no branch below
        // leaves any running timer untouched.
        CustomItem item = (CustomItem) parent.getSelectedItem();
        //Select Time
        if(item.getSpinnerItemName().equals("Off"))
        {

            // Turning the timer off cancels it before it can fire onFinish, so a pending delayed
            // start never happens.
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel(); //cancel previous timer and set new
                myCountDownTimer =null;
            }

            // INVISIBLE keeps the countdown row's space so the layout does not jump when a timer
            // is shown again.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {

                // Each duration branch has the same shape: cancel the old timer, show the
                // countdown row, then start a new timer that ticks every 1000 ms and differs only
                // in total length.
                if (item.getSpinnerItemName().equals("15sec")) {

                    if (myCountDownTimer!= null) {
                        myCountDownTimer.cancel(); //cancel previous timer and set new
                        myCountDownTimer =null;
                    }
                    // With 15100 ms, the first tick sees about 15100 ms left; toSeconds gives 15,
                    // and 15 % 60 = 15, so the label starts at 00:15 before counting down.
                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(15100, 1000) {
                        // Formats the remaining time as minutes and seconds; for example, 75000 ms
                        // gives toMinutes 1 and toSeconds 75, and 75 % 60 = 15, so the label is
                        // 01:15.
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                            );
                            timeView.setText(time);
                        }

                        // When time runs out the label goes back to its default and the clip
                        // starts only if prepared. Looping follows the check box as it stands at
                        // that moment, so an unprepared player means the timer ends silently.
                        public void onFinish() {
                            timeView.setText(getResources().getString(R.string.txt_default_time_en));

                            if (mpPrepared && checkBox1.isChecked()) {
                                mp.start();
                                mp.setLooping(true);
                            } else if (mpPrepared) {
                                mp.start();
                                mp.setLooping(false);
                            }
                            // Resetting to Off re-enters onItemSelected, which nulls the finished
                            // timer and hides the countdown row.
                            customSpinner.setSelection(0);
                        }
                    }.start();
                }

                // 30100 ms gives a first label of 00:30, since toSeconds is 30 and toMinutes is 0.
                if (item.getSpinnerItemName().equals("30sec")) {

                    if (myCountDownTimer!= null) {
                        myCountDownTimer.cancel(); //cancel previous timer and set new
                        myCountDownTimer =null;
                    }
                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(30100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            timeView.setText(time);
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
                            customSpinner.setSelection(0);
                        }
                    }.start();
                }

                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so the first label
                // is 01:00.
                if (item.getSpinnerItemName().equals("1min")) {

                    if (myCountDownTimer!= null) {
                        myCountDownTimer.cancel(); //cancel previous timer and set new
                        myCountDownTimer =null;
                    }
                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(60100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            timeView.setText(time);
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
                            customSpinner.setSelection(0);
                        }
                    }.start();
                }

                // 120100 ms gives toMinutes 2 and toSeconds 120, and 120 % 60 = 0, so the label
                // opens at 02:00.
                if (item.getSpinnerItemName().equals("2min")) {

                    if (myCountDownTimer!= null) {
                        myCountDownTimer.cancel(); //cancel previous timer and set new
                        myCountDownTimer =null;
                    }
                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(120100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            timeView.setText(time);
                        }

                        public void onFinish() {
                            timeView.setText(getResources().getString(R.string.txt_default_time_en));

                            if (mpPrepared && checkBox1.isChecked()) {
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

                // 300100 ms gives toMinutes 5 and 300 % 60 = 0, so the label opens at 05:00.
                if (item.getSpinnerItemName().equals("5min")) {

                    if (myCountDownTimer!= null) {
                        myCountDownTimer.cancel(); //cancel previous timer and set new
                        myCountDownTimer =null;
                    }
                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(300100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            timeView.setText(time);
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
                            customSpinner.setSelection(0);
                        }
                    }.start();
                }

                // 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the label opens at 15:00; the
                // minutes fit under the % 60 limit.
                if (item.getSpinnerItemName().equals("15min")) {


                  if (myCountDownTimer!= null) {
                      myCountDownTimer.cancel(); //cancel previous timer and set new
                      myCountDownTimer =null;
                  }

                    LL_TimeView.setVisibility(View.VISIBLE);

                    //.. Timer Creation ..//
                    myCountDownTimer = new CountDownTimer(900100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            String time = String.format(Locale.getDefault(), "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                            timeView.setText(time);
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
                            customSpinner.setSelection(0);
                        }
                    }.start();
                }
            }
        }


    /**
     * Required by the spinner listener interface; losing the selection needs no action here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // The Home, next, previous and back icons all stop the clip, re-prepare it and reset any
        // timer before opening their screen, so nothing keeps playing behind it.
        switch (v.getId())
        {
            case R.id.homeIcon :

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,ActivityMain.class));
                break;

            // Opens the next clip screen in sequence after silencing this one.
            case R.id.mediaNextIcon :

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Car_11.class));
                break;

            // Opens the previous clip screen in sequence after silencing this one.
            case R.id.mediaPreviousIcon :

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Car_09.class));
                break;


            case R.id.favoriteIcon :

                // Unlike the other navigation icons, this leaves the clip and any running timer as
                // they are.
                startActivity(new Intent(this,Favourites.class));
                break;

            case R.id.previousIcon :

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(this,Car_Main.class));
                break;

            case R.id.PauseCard :

                // Pausing keeps mpPrepared true and the playback position, so the play card
                // resumes from this point and the stop card still detects it through a position
                // above 0.
                if(mp.isPlaying()) {
                    mp.pause();}
                break;

            case R.id.ResetCard:

                // Relaunching the same intent and finishing gives a fresh instance that streams
                // and prepares the clip again; this instance's onDestroy stops and releases the
                // current player.
                startActivity(getIntent());
                finish();
                break;

            case R.id.StopCard :
                // The loop flag and check box are cleared only when the sound was actually
                // playing or paused mid-clip. A stop while idle leaves the loop choice unchanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // The condition covers both a playing clip and one paused mid-clip, the two
                    // cases where a stop is meaningful.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the check box are cleared together, so the next play starts as a
                    // single play unless the user ticks the box again.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop and Reset Sound Timer..
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.playSoundCard: // Play Sound Card

                // The check box is read at the moment of the press; on a paused player start
                // resumes from the paused position rather than from the beginning.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;
        }
    }

    //CompoundButtonBox Listener...
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only checkBox1 is registered with this listener, so reading it matches the isChecked
        // argument. Only the icon changes here; looping is applied when the play card or a timer
        // next starts the clip.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //.. After Moveout From Specific Activity ..//
    @Override
    protected void onDestroy() {

        // The player is stopped here and released once the timer is cancelled.
        if(mp.isPlaying()) {
            // Playback is halted before the timer is dealt with and the player released.
            mp.stop();
        }

        if(myCountDownTimer!=null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling stops a pending onFinish from calling start on a player that is about to
            // be released.
            myCountDownTimer.cancel();

        }
        // After release the player cannot be used again; a new instance of the screen creates its
        // own.
        mp.release();
        // Both ad objects are torn down with the screen so they stop loading and tracking.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }
}
