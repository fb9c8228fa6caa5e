/*
 * Runs a single sound screen: a MediaPlayer is prepared from a remote URL on a background thread,
 * and play, pause and stop cards, a loop checkbox and a spinner of countdown lengths control it
 * from the UI thread. The volatile flag mpPrepared links the two threads: it is set once
 * preparation succeeds, cleared whenever stop is called, and checked before every start. A chosen
 * countdown starts the clip when it ends and then puts the spinner back on Off, which cancels and
 * clears the timer. Navigation away stops the player and the timer before starting the next
 * activity, and onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner selection, card and icon clicks, and
 * the loop checkbox, so each callback below switches on the view or item it receives.
 */
public class Police_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener , View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Timer choices shown in the spinner, filled by getCustomList; position 0 must stay Off
     * because every reset calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    private TextView timeView;

    private CheckBox checkBox1;
    private ImageView ic_loop;

    private LinearLayout LL_TimeView;
    private MediaPlayer mp;
    /**
     * Written by the preparation thread and by the prepared listener, and read on the UI thread
     * before each start; volatile makes a write on one thread visible to the other.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the one live countdown; each spinner branch cancels and nulls the previous timer
     * before making a new one, so this field never drives two timers at once.
     */
    private android.os.CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;
    /**
     * Remote address the player streams from; it is parsed into a Uri inside the background task.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/police%2Fpolice_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Police_05";

    /* Drawer Navigation Menu */
    private DrawerLayout drawerlayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_05);

        // The ad SDK is initialized before any ad object below is made or loaded.
        AudienceNetworkAds.initialize(this);
        /* INSTANTIATE ADVIEW */
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner loads asynchronously; its views are added only when onAdLoaded fires.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread, so the field is set before the background
        // task or any click handler uses it.
        mp = new MediaPlayer();
        // After stop, the code clears mpPrepared and calls prepareAsync; this listener sets the
        // flag back once that preparation completes, which re-enables the play card.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing a network source blocks, so it runs on a separate single thread; each view
        // change from there is posted with runOnUiThread because views may only be touched on the
        // UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21, hence the version check; older releases
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure in this block leaves mpPrepared false. The final UI step turns that
                // into an error toast, and the play card stays inert because it checks the same
                // flag.
                try {
                    if (mp != null){
                        mp.setDataSource(Police_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare: on return the player is ready to start, so the flag
                        // is set directly on the next line.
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
                    // This catch only receives exceptions other than the three listed above. All
                    // four only print; the message is shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs after the try block whatever its outcome; it hides the progress bar and
                // reports only the failure case.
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

        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field itself, and its return value is stored back into
        // that same field.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        /* Set up Spinner */
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // A Spinner reports its initial selection once it is laid out, so the Off branch of
            // onItemSelected runs at start and hides the time row.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon; its value is read again at each start to set
        // looping.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        /* CARD VIEW */
        CardView playCard, pauseCard , stopCard, resetCard;
        playCard = findViewById(R.id.playSoundCard);
        pauseCard = findViewById(R.id.PauseCard);
        stopCard = findViewById(R.id.StopCard);
        resetCard = findViewById(R.id.ResetCard);

        /* ONCLICK ICONS */
        ImageView pre, home, next;
        pre = findViewById(R.id.mediaPreviousIcon);
        home = findViewById(R.id.homeIcon);
        next = findViewById(R.id.mediaNextIcon);
        ImageView previous;
        previous = findViewById(R.id.previousIcon); // return to menu
        ImageView favoriteIcon;
        favoriteIcon = findViewById(R.id.favoriteIcon);

        /* LISTENER */
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previous.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        pre.setOnClickListener(this);
        home.setOnClickListener(this);
        next.setOnClickListener(this);
            /* Navigation View Item menu */
        drawerlayout = findViewById(R.id.drawer_layout); /* Drawer Layout */
        NavigationView navigationView = findViewById(R.id.nav_view); /* Navigation View */

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built on it.
        setSupportActionBar(toolbar);
        // bringToFront keeps the navigation view above the content so its items receive touches.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        /* Checked the item that is currently active */
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds a native banner with a listener and starts loading it. The listener drives the rest,
     * and inflateAd runs only for the ad still held in the field.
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
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad that has since been replaced or cleared is dropped
                    // here, so a stale load never inflates over the current one.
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
        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Renders the loaded native banner: it inflates the layout into the container, adds the
     * options view, fills the text from the ad, and registers the title and call-to-action button
     * for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // The container is looked up on each call, and the inflated layout is added to it rather
        // than replacing its children.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        /* {R.layout.native_banner_ad_layout} is an xml file that describes a Native Ad according
         to your App Design.*/
        nativeAdLayout.addView(nativeAdView);

            /* Add the AdOptionsView */
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single options view in the slot, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
            /* Create native UI using the ad metadata. */
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
            /* Set the Text */
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
            /* Create a list of clickable views */
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the button react to taps; the icon view is passed separately as
            // the media view.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            /* Register the Title and CTA button to listen for clicks. */
            nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Called from onDestroy. After stop the player needs a fresh preparation before it can start
     * again, so the flag is cleared and prepareAsync is called, and the prepared listener later
     * sets the flag back. The timer is cancelled, but its field keeps the reference.
     */
    private void stopSoundAndTimer(){
        if (mp.isPlaying()){
            mp.stop();
            mpPrepared = false;
            mp.prepareAsync();
        }
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true below marks the chosen item as selected, and the drawer closes for every
        // item, including ids with no case here.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_share: {
                // Shares plain text through a chooser so the user picks the receiving app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds," +
                        " air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareBody = shareBody + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            }

            case R.id.nav_rate:
                final String appPackageName = "com.brarelia.sound.effects"; // package name of the app
                // If no app handles the store URI, startActivity throws ActivityNotFoundException
                // and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="+appPackageName));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(this,"Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // The new screen starts first, then playback and the timer stop; setSelection(0)
                // moves the spinner to Off so onItemSelected clears the timer field.
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                // Same stop-and-reset steps as the about item, before moving to the main screen.
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs after the switch for every item, so the drawer never stays open after a choice.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The order sets the spinner positions. Off is position 0, the target of every
     * setSelection(0), and each name must match the strings compared in onItemSelected exactly, or
     * choosing it does nothing.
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
        // The item is read from the adapter view, not from position. A name that matches no branch
        // leaves the current timer running.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and forgets any running countdown and hides the time row without touching
        // playback.
        if(clickedItemName.equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        /* 15 sec show up */
        if(clickedItemName.equals("15sec")){
            // Each branch first cancels and nulls any running countdown, so picking a new length
            // restarts from the full time.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 15100 ms with 1000 ms ticks: the first tick sees about 15100, which is 0 minutes and
            // 15 seconds, shown as 00:15. The extra 100 ms stops a slight start delay from
            // truncating it to 00:14, and later ticks show 00:14, 00:13 and so on.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // toMinutes and toSeconds both truncate, and the % 60 on seconds keeps only
                    // the seconds within the current minute.
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                // At zero the label returns to its default text, and the clip starts if prepared,
                // with looping taken from the checkbox. The spinner then goes back to Off, which
                // through onItemSelected cancels and clears this timer and hides the row.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the clip is not prepared, the countdown ends without sound.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        /* 30sec show up */
        if(clickedItemName.equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick reads 30 seconds, shown as 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        /* 1min show up */
        if(clickedItemName.equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 % 60 is 0, so the first
            // tick shows 01:00, then 00:59.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        /* 2min show up */
        if(clickedItemName.equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, shown as 02:00; the next tick at
            // about 119100 ms shows 01:59.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            /* Convert the format in (06:59) */
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        /* 5min show up */
        if(clickedItemName.equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms first shows 05:00; at 299100 ms it is 4 minutes and 299 % 60 = 59, shown
            // as 04:59.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            /* Convert the format in (06:59) */
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        /* 15min show up */
        if(clickedItemName.equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms first shows 15:00. This is the largest choice, so the minutes stay below
            // 60 and the % 60 on minutes never wraps here.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            /* Convert the format in (06:59) */
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id; each of the nine views given this listener in
        // onCreate has a case.
        switch (v.getId()){
            case R.id.playSoundCard:
                // Looping is set after start from the current checkbox, so toggling the box takes
                // effect on the next press of play. Nothing happens until preparation has
                // finished.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pauses only when playing; a later play press resumes from the paused position
                // because the player stays prepared.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop only resets the player when it is actually playing or paused mid-clip.
                // Calling stop on an idle player is skipped here.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // After stop, looping is turned off and the checkbox cleared, and prepareAsync
                    // restores readiness through the prepared listener.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, so Stop also aborts a
                // pending delayed start.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                /* Refresh activity */
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon: /* MENU ACTIVITY */
                // Playback and the timer stop before the category screen opens; this activity
                // itself is not finished.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent categoryIntent = new Intent(this, Police_Main.class);
                startActivity(categoryIntent);
                break;
                        /* Favourites intent */
            case R.id.favoriteIcon:
                // Favourites opens over this screen without stopping playback or the timer.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
                        // return to main menu
            case R.id.homeIcon:
                // Same stop-and-reset steps as the other exits, then the main screen opens.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the previous clip's screen after stopping this one's playback and timer.
                Intent previousSoundIntent = new Intent(this, Police_04.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the next clip's screen after the same stop-and-reset steps.
                Intent nextSoundIntent = new Intent(this, Police_06.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * No action is needed when nothing is selected; the timers react only to explicit choices.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /* Looping sound effects */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; the loop setting is applied from the checkbox at the next
        // start.
        if (checkBox1.isChecked())
            ic_loop.setImageResource (R.drawable.ic_loop_repeat_one);
        else
            ic_loop.setImageResource (R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {
        /* Stop sound effects and Countdown Timer */
        stopSoundAndTimer();
        // Release follows stopSoundAndTimer, and the player cannot be used again after it.
        mp.release();
        // Each ad is destroyed only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // super.onDestroy runs last, after the resources held by this screen are freed.
        super.onDestroy();
    }
}
