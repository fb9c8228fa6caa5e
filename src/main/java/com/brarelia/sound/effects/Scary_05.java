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

public class Scary_05 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private MediaPlayer mp;
    private volatile boolean mpPrepared;
    private static final String TAG = Scary_05.class.getSimpleName();
    //URL For Firebase
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/scary%2Fscary_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;

    private DrawerLayout drawerlayout;
    //RETRIEVE CustomSpinner-ID
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    //RETRIEVE TIMERVIEW
    private TextView timeView;
    private LinearLayout LL_TimeView;

    //RETRIEVE AND CANCEL CountDownTimer
    private CountDownTimer myCountDownTimer;

    private AdView adView;
//META
    private  LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_05);
        AudienceNetworkAds.initialize(this);




//META BANNER
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

//META NATIVE BANNER
        loadNativeBanner();
        //PROGRESSBAR
        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing a stream from a URL blocks, so it runs off the main thread. The spinner is
        // shown and hidden through runOnUiThread because views may only be touched on the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Scary_05.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    // This check is always true, because mp was assigned in onCreate. A failed
                    // setDataSource or prepare leaves mpPrepared false, so later start() calls
                    // are skipped.
                    if (mp != null) {
                        mp.setDataSource(Scary_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // The error message is shown through runOnUiThread below, like the progress
                    // bar updates above.
                    e.printStackTrace();
                }

                // This runs whether preparation succeeded or failed, so the spinner never stays
                // visible after an error.
                Scary_05.this.runOnUiThread(new Runnable() {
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

        //RETRIEVE CustomSpinner-ID
        customSpinner = findViewById(R.id.customIconSpinner);

        setUpCustomSpinner();

        //RETRIEVE CHECKBOX
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);





        ic_loop = findViewById(R.id.ic_loop);

        //RETRIEVE TIMERVIEW
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //RETRIEVE CardView-ID
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        //RETRIEVE ImageView-ID
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        //RETRIEVE AND CALL OnClick(View) Method
        playSoundCard.setOnClickListener(Scary_05.this);
        pauseCard.setOnClickListener(Scary_05.this);
        stopCard.setOnClickListener(Scary_05.this);
        resetCard.setOnClickListener(Scary_05.this);
        previousIcon.setOnClickListener(Scary_05.this);
        favoriteIcon.setOnClickListener(Scary_05.this);
        homeIcon.setOnClickListener(Scary_05.this);
        mediaPreviousIcon.setOnClickListener(Scary_05.this);
        mediaNextIcon.setOnClickListener(Scary_05.this);


//RETRIEVE AND CALL NavigationViewItemSelected Method
        //TOOLBARLAYOUT
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Keep the navigation drawer above the other views
        navView.bringToFront();
        //DISPLAYING NAVIGATIONMENU
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(Scary_05.this);

        //CHOOSE STARTMENU-ITEM
        navView.setCheckedItem(R.id.nav_home);
    }
//META BANNER NATIVE METHOD
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Scary_05.this, getResources().getString(R.string.meta_native_banner_ad));

        // Set a listener to get notified on changes or when the user interact with the ad.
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
                // Race condition, load() called again before last ad was displayed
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scary_05.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each inflation adds another child to the container, and it is never cleared first.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Scary_05.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps just one AdChoices icon, even when the layout already
        // holds a view there.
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

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //ONBACKPRESSED() NAVIGATIONMENU IS CLOSED AMD BACK PRESSED WILL CALL SUPERCLASS onBackPressed()
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //NAVIGATIONMENU OnClickItem LOAD THE DIFFERENT ACTIVITIES
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent iHome = new Intent(this, ActivityMain.class);
                startActivity(iHome);
                //Stop audio on main menu click
                if (mp.isPlaying()) {
                    mp.stop();
                    // After stop(), the MediaPlayer has to be prepared again before start() can
                    // work. prepareAsync brings it back so a later play succeeds without building
                    // a new player.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Stop myCountDownTimer on main menu click
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Position 0 is "Off", so this selection also clears and hides the timer
                    // through onItemSelected.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    // A market: URI opens the Play Store app. If no app handles it,
                    // ActivityNotFoundException is caught below and a toast is shown.
                    goToMarket.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                Intent iAboutApp = new Intent(this, AboutApp.class);
                startActivity(iAboutApp);
                //Stop audio on main menu click
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Stop myCountDownTimer on main menu click
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer is closed for every item, including ones that open another activity.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //CUSTOMSPINNER SET ARRAYLIST
    private void setUpCustomSpinner() {

        //RETRIEVE AND ADD ArrayList of CounterNumber FOR CountDownTimer
        ArrayList<CustomItem> customList = getCustomList();

        //A SPINNER CUSTOMADAPTER (WHERE ArrayList) SET ADAPTER CONTAIN CUSTOMITEMS TO BE DISPLAY IN SPINNER-LIST
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        //LINK CUSTOM-ADAPTER (ArrayList) TO SPINNER
        if (customSpinner != null) {
            // Setting the listener makes the spinner report its first item, "Off", which starts
            // with the time view hidden.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
    }

    //ArrayList CounterNumber DISPLAY FOR IN ArrayList
    private ArrayList<CustomItem> getCustomList() {
        // This also assigns the customList field, so the field and the adapter's list are the same
        // list object.
        customList = new ArrayList<>();

        // Position 0 must stay "Off", because the code resets the timer by calling
        // setSelection(0).
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;

    }

    //CUSTOMSPINNER CounterNumber
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner item's label text chooses the duration. Renaming an entry in getCustomList
        // without changing the matching string here leaves that entry doing nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        //STOP THE CURRENTRUNNING TIME AND HIDE THE TIMER
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            //HERE THE LIST of COUNTDOWNNUMBER(ClickedITEM) CONTAINING INPUT EXACT COUNTDOWNTIMER and SPECIFIC CLOCKS
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 15s to 0s
                    public void onTick(long millisUntilFinished) {
                        // The minutes and seconds come from the milliseconds left. For example,
                        // 125000 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as "02:05".
                        // The % 60 on minutes keeps the largest value, 15 minutes, unchanged.
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            // start() comes before setLooping, so the loop flag is applied to a
                            // sound that is already playing. That is the same order used on the
                            // play card.
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        // Going back to position 0 fires onItemSelected with "Off". That cancels
                        // and clears myCountDownTimer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 30s to 0s
                    public void onTick(long millisUntilFinished) {
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 1min to 0s
                    public void onTick(long millisUntilFinished) {
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 2min to 0s
                    public void onTick(long millisUntilFinished) {
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 5min to 0s
                    public void onTick(long millisUntilFinished) {
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                //STOP THE CURRENTRUNNING TIME AND RESTART FROM THE BEGINNING
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                //RETRIEVE myCountDownTimer AND ITS EXTENDED ClockINTERVAL
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    //WHILE TIME IS ACTIVE COUNT DOWN EVERY SECOND FROM 15min to 0s
                    public void onTick(long millisUntilFinished) {
                        String timer = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        timeView.setText(timer);
                    }

                    @Override
                    //TIMER FINISHED, PLAY THE SOUND AND RESET THE SPINNER
                    public void onFinish() {
                        //WHEN FINISH SET BACK-TO-ZERO THE TIMER and CONNECTED SPINNER
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //WHEN FINISH PLAY THE EXTENDED CLOCKINTERVAL SOUND with LOOP and CheckBox BEING CHECKED = TRUE
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            //THIS LINE WHEN CheckBox is TRUE
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            //WHEN CheckBox is FALSE
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //RETRIEVE AND CALL onCheckedChanged METHOD
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //SWITCH THE LOOP ICON ACCORDING TO THE CheckBox STATE
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //NAVIGATIONMENU-CARDVIEW METHOD
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.playSoundCard:

                //HERE CHECKBOX STATE IS TESTED = TRUE/FALSE
                //AFTER WHICH IS PLAYED THE RELATED AUDIO
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();

                    //THIS LINE WHEN CheckBox is TRUE
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    //WHEN CheckBox is FALSE
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                //Stop REPEATING AUDIO ON STOP MENU, ONLY IF PLAYING OR PAUSED MID-CLIP
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are reset only when something was playing or paused
                    // mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                //Stop CountDownTimer On STOP MENU IF ONE IS RUNNING AND RESET IT TO DEFAULT
                if (myCountDownTimer != null) {
                    // myCountDownTimer is not set to null here. The spinner reset to "Off" that
                    // follows does the clearing through onItemSelected.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

//NAVIGATIONMENU-IMAGEVIEW MEDIA-PLAYER METHOD
            case R.id.mediaPreviousIcon:
                //Stop audio and CountDownTimer before opening the previous sound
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
                Intent previousSoundIntent = new Intent(this, Scary_04.class);
                this.startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                //Stop audio and CountDownTimer before opening the next sound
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

                Intent nextSoundIntent = new Intent(this, Scary_06.class);
                this.startActivity(nextSoundIntent);
                break;

            case R.id.ResetCard:
                // The activity restarts itself with the same intent. onCreate then runs again,
                // which builds a new player and reloads the stream and ads.
                startActivity(getIntent());
                finish();
                break;

            case R.id.homeIcon:
                //Stop audio and CountDownTimer before going home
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
                Intent intent = new Intent(this, ActivityMain.class);
                this.startActivity(intent);
                break;

            case R.id.previousIcon:
                //Stop audio and CountDownTimer before going back to the category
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
                Intent categoryIntent = new Intent(this, Scary_Main.class);
                this.startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                this.startActivity(favouritesIntent);
                break;

            case R.id.PauseCard:
                //PAUSE AUDIO ON PAUSE MENU, ONLY IF PLAYING
                if (mp.isPlaying()) {
                    // Paused playback picks up where it stopped on the next start() from the play
                    // card. Stop instead rewinds through the prepare cycle.
                    mp.pause();
                }
                break;

        }
    }

    //RETRIEVE AND CALL ON-DESTROY
    @Override
    protected void onDestroy() {
        //Stop audio
        if (mp.isPlaying()) {
            // The player is stopped here and released below.
            mp.stop();
        }

        //Stop CountDownTimer
        if (myCountDownTimer != null) {
            // Cancelling the timer keeps onFinish from starting the sound after the activity is
            // gone.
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
