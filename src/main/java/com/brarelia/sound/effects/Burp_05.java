/*
 * Streams one remote burp clip into a MediaPlayer and lets the user play it, pause it, stop it,
 * loop it, or start it after a countdown chosen from a spinner, next to a banner ad, a native
 * banner ad and a navigation drawer. onCreate wires everything: it starts loading both ads,
 * prepares the player on a background thread, and registers this activity as the listener for
 * clicks, spinner selections, the loop checkbox and drawer items. The volatile flag mpPrepared is
 * the shared gate: it becomes true once preparation succeeds and false whenever playback is
 * stopped while the screen stays open, and every start path checks it first. The drawer's Home and
 * About items and four of the navigation icons stop and re-prepare the player and cancel any
 * countdown before opening another screen. onDestroy stops the player, releases it and destroys
 * both ads.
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
 * Acts as its own listener for four kinds of events, so onClick, onItemSelected, onCheckedChanged
 * and onNavigationItemSelected each dispatch on the view id, item id or selected row they receive.
 */
public class Burp_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    /**
     * One player serves the whole life of the activity: it is prepared once in onCreate,
     * re-prepared asynchronously after each stop, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written from the background preparing thread, from the player's prepared callback and from
     * the UI thread, hence volatile; true means start() may be called.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    /**
     * At most one countdown runs at a time, because every duration selection cancels and nulls the
     * previous one before creating another.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * The spinner rows. onItemSelected matches their names as exact strings, so renaming an entry
     * in getCustomList needs the same change there.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    /**
     * Holds timeView. It is shown while a countdown is set and hidden again when 'Off' is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * Address of the remote clip. It is parsed into a Uri and handed to the player as its data
     * source on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    // Facebook Native Banner ads
    private NativeBannerAd nativeBannerAd;
    /**
     * nativeAdView and nativeAdLayout are assigned only in inflateAd, so they stay null until a
     * native ad has loaded.
     */
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag used by the native-ad callbacks.
     */
    private final String TAG = "Burp_05";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_05);

        //FAN Initialization And Banner ad
        AudienceNetworkAds.initialize(this);
        // The banner's placement id comes from string resources and its height is fixed at 50 dp.
        // It is added to banner_container before loadAd, so it can appear there as soon as an ad
        // arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //Native ADs
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread before the worker task is submitted, so the task
        // always finds it assigned.
        mp = new MediaPlayer();
        // This callback matters for the prepareAsync calls made after a stop: it flips mpPrepared
        // back to true when re-preparation finishes, which re-enables the play card and timer
        // playback.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until enough of the remote file has been fetched, so it runs on a
        // single worker thread instead of the UI thread. Only the view changes are posted back
        // with runOnUiThread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is shown before the blocking call and hidden after it, whatever
                // the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare: if it returns without throwing, the
                        // player is ready, and mpPrepared is set here directly rather than waiting
                        // for a callback.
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
                    // Any failure, such as a bad address, no network or a wrong player state, only
                    // prints a stack trace and leaves mpPrepared false. The UI step below turns
                    // that into a toast.
                    e.printStackTrace();
                }

                // Posted back because views may only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Example: with no connection, prepare() throws IOException, mpPrepared
                        // stays false and the error toast appears. Play taps are then ignored,
                        // since nothing retries preparation short of recreating the screen, for
                        // instance through the reset card.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList itself, so this line stores the same list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Spinner adapter and selection listener
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //TimerView and etc
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox decides looping for the next start of the clip; its change listener only
        // swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine tappable views route to onClick, which tells them apart by id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Drawer Layout and Navigation
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view above its siblings lets its items receive taps instead of
        // the content under it.
        navigationView.bringToFront();

        // The toggle ties the toolbar's drawer button to the drawer. Added as a drawer listener,
        // it follows the drawer's movement, and syncState draws the icon for the current open or
        // closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Facebook Native Banner Ads Start
    private void loadNativeBanner() {
        // Create the native banner ad.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Only onAdLoaded does anything beyond logging; the other callbacks are diagnostic.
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

                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Only inflate the ad this activity currently holds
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

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from the loaded ad's metadata and registers it with the ad
     * object, which then handles taps on the registered views. The parameter shadows the field of
     * the same name; onAdLoaded passes that field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // The container is looked up on each inflation. The layout is inflated with attachToRoot
        // false, so it takes the container's layout params without being attached yet, and is then
        // added explicitly.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptions view
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the slot first keeps a single options view there even if inflateAd runs again;
        // index 0 places it first.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The advertiser name fills the title slot.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable. The whole inflated view is
        // registered as the ad view, and the MediaView serves as the icon the library fills.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //Facebook Native Banner Ads End

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it fall through to
        // the default behaviour, which finishes this screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
    {
        // Returns true for every item, so the tapped item shows as selected, and the drawer is
        // closed after any case.
        switch (menuItem.getItemId())
        {
            case R.id.nav_home:
                // The new screen starts without finishing this one, which stays on the back stack.
                // Stopping the clip here keeps it from playing on behind the new screen.
                startActivity(new Intent(Burp_05.this, ActivityMain.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // After stop() a MediaPlayer must be prepared again before start() works.
                    // prepareAsync() returns at once and prepares in the background, so a quick
                    // tap on play right afterwards is ignored until the player is ready.
                    mp.prepareAsync();
                }
                // cancel() leaves myCountDownTimer non-null. setSelection(0) then reaches
                // onItemSelected with 'Off', which nulls it and hides the time view, provided the
                // spinner was not already at position 0.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    // The market URI opens the Play Store app. If no app handles it, startActivity
                    // throws ActivityNotFoundException, which is caught below.
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(Burp_05.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // A plain-text share; createChooser makes the system show the app picker every
                // time.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(Burp_05.this, AboutApp.class));
                // Same teardown as the Home item: stop and re-prepare a playing clip, then cancel
                // the countdown and reset the spinner.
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
     * The list order defines the spinner positions. Position 0 must stay 'Off', because every
     * reset path calls setSelection(0) to stop the countdown.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem( "Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem( "15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem( "30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem( "1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem( "2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem( "5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem( "15min", R.drawable.ic_round_timer));
        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the spinner's current selection rather than from position; here
        // both refer to the same row.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // 'Off' cancels and forgets any countdown and hides its display. This is also the path
        // taken when a finished or cancelled countdown resets the spinner to position 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Each duration branch follows one pattern: cancel any earlier countdown, show the
            // time view, then start a new one of that length plus 100 ms that ticks every second.
            // Only one name can match, so at most one timer is created per call.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms keeps the first tick just above a whole second. About 15100 ms
                // left truncates to 15 seconds and shows '00:15', whereas 15000 minus a little
                // elapsed time would show '00:14'.
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The string is formatted in the device's default locale. With at most
                        // 15100 ms left, toMinutes is 0, so this branch always shows '00:'
                        // followed by the seconds.
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
                    }

                    @Override
                    public void onFinish() {
                        // On expiry the display returns to the default text and the clip starts,
                        // looping only if the checkbox is ticked at that moment. If preparation
                        // has not finished, nothing plays.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to 'Off' runs onItemSelected, which cancels and nulls this
                        // finished timer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // Same as the 15-second branch, but with 30100 ms; the first tick shows '00:30'.
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 60100 ms, toMinutes gives 1 and toSeconds 60 % 60 = 0, so the first tick
                // reads '01:00'. One second later, 59100 ms reads '00:59'.
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms starts the display at '02:00'. A second later, 119100 ms gives 1
                // minute and 119 % 60 = 59 seconds, shown as '01:59'.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms starts the display at '05:00', and a full tick later it reads '04:59'.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 900100 ms, the display shows 15 minutes and 900 % 60 = 0 seconds, so the
                // first tick is '15:00'. The % 60 on minutes would only matter past an hour, and
                // no entry reaches that.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String format_time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(format_time);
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
                        // Same reset to 'Off' as in the shorter branches.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * Left empty: no state here depends on the spinner losing its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v)  {
        switch (v.getId()){
            // The four navigation icons share the drawer's teardown: stop and re-prepare a playing
            // clip, cancel the countdown and reset the spinner, then open the target screen
            // without finishing this one.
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
                startActivity(new Intent(this, Burp_04.class));
                break;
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
                startActivity(new Intent(this, ActivityMain.class));
                break;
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
                startActivity(new Intent(this, Burp_06.class));
                break;
            case  R.id.previousIcon:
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
                startActivity(new Intent(this, Burp_Main.class));
                break;
            // Favourites opens without stopping playback or the countdown, unlike the other
            // navigation icons.
            case  R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.playSoundCard:
                // A tap before preparation completes is ignored. After a pause, start() resumes
                // from the paused position. The loop flag follows the checkbox state at the moment
                // of the tap.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case  R.id.PauseCard:
                // pause() is called only while playing, so a tap at any other time does nothing.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case  R.id.StopCard:
                // The loop flag and the checkbox are reset only when something was actually
                // playing or paused mid-clip. The timer, by contrast, is cleared whenever one
                // exists.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Because && short-circuits, getCurrentPosition is read only while mpPrepared
                    // is true, never while the player is still re-preparing after an earlier stop.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared and the checkbox unticked; through onCheckedChanged,
                    // unticking also restores the unchecked loop icon.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case  R.id.ResetCard:
                // Relaunching the same intent and finishing this instance rebuilds the screen from
                // scratch. onDestroy releases the current player, and the new instance downloads
                // and prepares the clip again.
                startActivity(getIntent());
                finish();
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly, which matches isChecked here, and swaps between the two
        // loop icons. A clip that is already playing keeps its looping setting until the next
        // start.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop playback and the timer before the activity goes away
        if (mp.isPlaying()) {
            // stop() is called only while playing; release below frees the player either way.
            mp.stop();
        }

        // Cancelling keeps the countdown from reaching onFinish, which would otherwise call
        // start() on the player after release.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again, which is why this happens only as the
        // activity ends.
        mp.release();
        // Both ad objects are null-checked before destroy, which frees their resources.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this screen's own player, timer and ads have been
        // torn down.
        super.onDestroy();
    }
}
