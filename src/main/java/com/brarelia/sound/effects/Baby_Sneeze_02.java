/*
 * Streams one remote sound clip and lets the user play, pause, stop or loop it, or schedule it
 * with a countdown timer. The screen also shows a banner ad, a native banner ad, a navigation
 * drawer and arrows that open neighbouring sound screens. onCreate prepares the MediaPlayer from
 * mpUrl on a background thread and sets mpPrepared; the play card and each timer's onFinish check
 * that flag before calling start. Stop and the navigation handlers reset the player by stopping
 * it, clearing mpPrepared and calling prepareAsync, and the prepared listener sets the flag again.
 * onDestroy stops the player, cancels the timer, releases the player and destroys both ads.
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
 * The activity is its own listener for drawer items, spinner selection, clicks and the loop
 * checkbox, so each callback below is shared by every view registered with this.
 */
public class Baby_Sneeze_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Created in onCreate and prepared on the background thread started there, then used by the
     * click, timer and navigation handlers on the UI thread. It is started only once mpPrepared
     * is set.
     */
    private MediaPlayer mp;
    /**
     * Written by the background prepare thread and by the prepared callback, and read on the UI
     * thread; volatile makes those writes visible there. While it is false every play path skips
     * start, so nothing plays before a prepare finishes.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop toggle, read each time playback starts to choose setLooping true or false; the Stop
     * card unchecks it.
     */
    private CheckBox checkBox1;
    /**
     * Timer choices shown in the spinner; the entry at index 0 is "Off", and the handlers below
     * select index 0 to reset the timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the current countdown. The Off branch of onItemSelected cancels it and sets it to
     * null, while the other handlers only cancel it, so a non-null value does not prove a timer is
     * still running.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    /**
     * Remote source handed to setDataSource, so whether this screen can play at all depends on
     * network access at prepare time.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/baby-sneeze%2Fbaby_sneeze_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Baby_Sneeze_02";

    /**
     * Kept as a field so onAdLoaded can check that a callback belongs to this ad and so onDestroy
     * can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_sneeze_02);

        // The ad library is initialised before the AdView is built; the banner is added to
        // banner_container and then loaded with the placement id from the meta_banner string
        // resource.
        AudienceNetworkAds.initialize(Baby_Sneeze_02.this);
        adView = new AdView(Baby_Sneeze_02.this,getResources().getString(R.string.meta_banner),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer =findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the background task starts, so the task and all handlers
        // share the same instance.
        mp = new MediaPlayer();
        // The first prepare on the background thread sets the flag itself. This listener covers
        // the later prepareAsync calls made by the stop and navigation paths, which return at once
        // and finish later.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the remote sound off the main thread while showing the progress bar
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the progress bar is shown and
                // hidden through runOnUiThread from this worker.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices rely on
                // setAudioStreamType below to route the sound to the music stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {

                    if (mp != null) {
                        mp.setDataSource(Baby_Sneeze_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the remote source is ready, which is why it runs
                        // off the main thread; if it throws, the next line is skipped and
                        // mpPrepared stays false.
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
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after the prepare attempt ends either way; a false flag here means
                        // setDataSource or prepare failed, so a short toast is shown.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter renders the seven CustomItem entries; index 0, "Off", is the starting
        // selection, and onItemSelected treats it as no timer.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Baby_Sneeze_02.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Baby_Sneeze_02.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pause = findViewById(R.id.PauseCard);
        CardView stop = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);
        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView imgHome = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView previous = findViewById(R.id.previousIcon);
        ImageView favourite = findViewById(R.id.favoriteIcon);

        // All nine views share onClick, which dispatches on the view id.
        playSound.setOnClickListener(this);
        pause.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);
        previous.setOnClickListener(this);
        favourite.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Raises the navigation view above its siblings in the drawer layout so it is drawn, and
        // receives touches, on top of the content.
        navView.bringToFront();
        // Ties the toolbar's drawer button to drawerlayout; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Baby_Sneeze_02.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();


        navView.setNavigationItemSelectedListener(Baby_Sneeze_02.this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds the native banner and a listener, then starts the load. Nothing is shown until
     * onAdLoaded calls inflateAd, and on error the message is only logged, so the container stays
     * empty.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(Baby_Sneeze_02.this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores a load callback for any ad other than the one held in the field.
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

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Fills native_banner_ad_container with the ad layout and binds the ad's text, icon and
     * options view to it. Registration must come last, after all views exist.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration of this ad before binding it to freshly inflated
        // views.
        nativeBannerAd.unregisterView();


        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Baby_Sneeze_02.this);
        // Inflated with attachToRoot false so the cast gets the LinearLayout itself; it is then
        // added to the container explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Baby_Sneeze_02.this, nativeBannerAd, nativeAdLayout);
        // Empties the choices container first so repeated inflation never stacks more than one
        // options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately to registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }


    /**
     * Back first closes an open drawer; only when the drawer is already closed does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    
    /**
     * Home and About open their screen and then reset the player and the timer. Share opens a
     * chooser for a plain-text message, and Rate opens a market link. Every branch closes the
     * drawer, and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_home:
                Intent homeIntent = new Intent(Baby_Sneeze_02.this, ActivityMain.class);
                startActivity(homeIntent);
                // stop leaves the player needing a new prepare before start can work. Clearing the
                // flag makes play requests skip start until the prepared listener sets it again. A
                // paused player is not playing, so it is left as it is here.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels the countdown, restores the default time text and selects index 0. If
                // the spinner was on another entry, this leads to the Off branch of
                // onItemSelected, which nulls the timer and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                Intent rate = new Intent(Intent.ACTION_VIEW);
                // A market URI needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException, which is turned into a toast.
                try {
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Baby_Sneeze_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent about = new Intent(Baby_Sneeze_02.this, AboutApp.class);
                startActivity(about);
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the spinner's seven entries and also stores them in the field. The labels must match
     * the strings compared in onItemSelected exactly, or choosing that entry starts nothing.
     */
    private ArrayList<CustomItem> getCustomList() {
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
     * Matches the selected entry's label. "Off" cancels and nulls any timer and hides the time
     * view. Any other known label cancels the running timer, shows the time view and starts a new
     * CountDownTimer with a 1000 ms interval. Each duration carries an extra 100 ms: 15100 ms
     * gives toSeconds 15 on the first tick, so the display starts at 00:15.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedTimer = (CustomItem) parent.getSelectedItem();

        if (clickedTimer.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // The label checks are separate ifs rather than else-ifs, but the labels differ, so at
            // most one branch runs for a selection.
            if (clickedTimer.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60 and zero-padded. For
                        // example, 15100 ms left gives 0 minutes and 15 seconds, shown as "00:15".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
                    }

                    // Restores the default text, starts playback only if the player is prepared,
                    // with looping taken from the checkbox, and then selects Off. If the player is
                    // not prepared, the sound is skipped without any message.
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

            if (clickedTimer.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms yields a first display of "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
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


            if (clickedTimer.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 modulo 60 is 0, so the first
                // display is "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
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


            if (clickedTimer.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 modulo 60 = 0 seconds, displayed as "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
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


            if (clickedTimer.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms starts the display at "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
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

            if (clickedTimer.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 modulo 60 = 0 seconds, so the display starts
                // at "15:00".
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d"
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 );

                        timeView.setText(hms);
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
     * No selection needs no action; timers are only changed through onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.playSoundCard:
                // start plays from the beginning, or resumes from the paused position. Looping is
                // set right after start from the checkbox's state at the moment of the click.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is only attempted while the clip is sounding; otherwise the click does
                // nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stops when the clip is playing, or when it is prepared and paused past the start
                // (position above 0). The player is then reset for the next play and the loop box
                // is unchecked. The timer is reset either way.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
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

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance, so
                // onDestroy releases the player and the new instance prepares the clip again.
                startActivity(getIntent());
                finish();
                break;

            // Opens the favourites screen without stopping the player or the timer, unlike the
            // other navigation clicks.
            case R.id.favoriteIcon:
                Intent favourite = new Intent(Baby_Sneeze_02.this, Favourites.class);
                startActivity(favourite);
                break;

            // Resets the player and the timer before opening the main screen, the same steps as
            // the drawer's Home item but in the opposite order.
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
                Intent home = new Intent(Baby_Sneeze_02.this, ActivityMain.class);
                startActivity(home);

                break;

            // Same reset, then opens Baby_Sneeze_Main.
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
                Intent previous = new Intent(Baby_Sneeze_02.this, Baby_Sneeze_Main.class);
                startActivity(previous);
                break;

            // Same reset, then opens the preceding sound screen, Baby_Sneeze_01.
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
                Intent previousSound = new Intent(Baby_Sneeze_02.this, Baby_Sneeze_01.class);
                startActivity(previousSound);
                break;

            // Same reset, then opens the following sound screen, Baby_Sneeze_03.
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
                Intent nextSound = new Intent(Baby_Sneeze_02.this, Baby_Sneeze_03.class);
                startActivity(nextSound);
                break;

        }
    }

    /**
     * Reads checkBox1 rather than the b argument; only checkBox1 is registered with this listener,
     * so both give the same value. Only the icon changes here.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback, cancels the timer, then releases the player. After release the player must
     * not be used again, so this must stay the last use of mp. Both ads are destroyed only if they
     * were created.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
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
