/*
 * Runs one sound screen: it streams a single remote sound into a MediaPlayer, plays, pauses and
 * stops it from cards, and can start it after a chosen countdown. A worker thread prepares the
 * player while a progress bar is shown. The volatile mpPrepared flag gates every start, pause and
 * stop, and goes false whenever the player is stopped and being re-prepared. mpLoadDone and
 * mpDestroyed, guarded by the activity's lock, make sure the player is released exactly once,
 * whichever of loading or onDestroy ends last. A banner ad, a native banner ad and a navigation
 * drawer round out the screen.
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
 * One activity serves as the listener for drawer menu items, the timer spinner, every card and
 * icon click, and the repeat check box, so each callback switches on the source.
 */
public class Animal_Sound_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private static final String TAG ="Animal_Sound_07" ;
    private DrawerLayout drawerlayout;
    /**
     * Timer choices shown by the spinner; getCustomList fills it and the labels must match the
     * strings compared in onItemSelected.
     */
    private ArrayList<CustomItem> customList;
    private AdView adView;
    /**
     * Created and prepared on the worker thread, then used from the UI thread; never call start on
     * it unless mpPrepared is true.
     */
    private MediaPlayer mp;
    private Spinner timerSpinner;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView, nativeAdView;
    private TextView timeView;
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    /**
     * Volatile because the worker thread and the OnPreparedListener write it while UI callbacks
     * read it; true means the player is in a state where start is allowed.
     */
    private volatile boolean mpPrepared;
    /**
     * Set under the activity lock once the worker has finished trying to load, so onDestroy knows
     * the player exists and may be released.
     */
    private boolean mpLoadDone;
    /**
     * Set under the same lock by onDestroy, so a worker finishing later releases the player
     * itself.
     */
    private boolean mpDestroyed;
    /**
     * Remote source handed to setDataSource on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/animal-sounds%2Fanimal_sounds_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_07);

        // for banner ad
        AudienceNetworkAds.initialize(this);
        // The ad library is initialised just before this banner is built; the banner is then
        // placed in banner_container and loaded.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // for native banner ad
        loadNativeBanner();

        // find progress bar id
        myProgressBar = findViewById(R.id.myProgressBar);

        //  for playing sound url from mp url source
        Executor myExecutor = Executors.newSingleThreadExecutor();
        // The blocking prepare runs on a single background thread so the UI stays responsive;
        // every view change from inside it goes through runOnUiThread.
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // show progress bar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Listener also sets mpPrepared, which matters for the later prepareAsync calls
                // after a stop, where the flag comes back true only when re-preparation completes.
                mp = new MediaPlayer();
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Audio attributes exist only from API 21, so older devices skip them and rely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes ( new AudioAttributes.Builder ( )
                            .setContentType ( AudioAttributes.CONTENT_TYPE_MUSIC )
                            .setUsage ( AudioAttributes.USAGE_MEDIA )
                            .build ( ) );
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Animal_Sound_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Play and the timers call start() on this player only once mpPrepared
                        // says this prepare has succeeded.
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
                // Pairs with the block in onDestroy: whichever side runs second sees the other's
                // flag and releases, so the player is released once whether the activity is
                // destroyed before or after loading ends.
                synchronized (Animal_Sound_07.this) {
                    mpLoadDone = true;
                    if (mpDestroyed) {
                        mpPrepared = false;
                        mp.release();
                    }
                }

                // hide progress bar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A failed load, or a load that ended after onDestroy reset the flag,
                        // shows this message.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // to initialize and config spinner
        timerSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and the adapter share the
        // same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (timerSpinner != null) {
            timerSpinner.setAdapter(customAdapter);
            timerSpinner.setOnItemSelectedListener(this);
        }

        // find checkBox id
        checkBox1 = findViewById(R.id.checkBox1);
        // The check box only swaps the loop icon when toggled; its checked state is read again
        // each time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        // find image view id for loop icon
        ic_loop = findViewById(R.id.ic_loop);
        // find linear layout id
        LL_TimeView = findViewById(R.id.LL_TimeView);
        // find text view for time counting
        timeView = findViewById(R.id.timeView);
        // find icon card views id
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // add click event to the icons
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        /*
            For Navigation Drawer
            id: drawer_layout ==> DrawerLayout
            id: nav_view ==> NavigationView
         */
        drawerlayout = findViewById ( R.id.drawer_layout );
        NavigationView navigationView = findViewById ( R.id.nav_view );

        // use the toolbar as action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // hamburger toggle opens and closes the drawer
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();

        // to set item click event for nav drawer menu item click
        navigationView.setNavigationItemSelectedListener(this);
        // to checked default drawer items (nav_list_item)
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // for loading native banner ad
    private void loadNativeBanner() {
        //get instance of native banner and load the native banner add request
        nativeBannerAd = new NativeBannerAd(Animal_Sound_07.this, getResources().getString(R.string.meta_native_banner_ad));

        // Only onAdLoaded does work; the other callbacks just log.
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
                // Ignores a load callback for any ad object other than the one this activity
                // currently holds.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // call nativeAd.unregisterView() before register for new ad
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
     * Builds the native banner view from ad metadata and registers it with the ad object so clicks
     * and impressions are tracked.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // unregister previous ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with attachToRoot false and then added by hand, so nativeAdView
        // is the inflated LinearLayout itself.
        LayoutInflater inflater = LayoutInflater.from(Animal_Sound_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view is inserted at index 0, so a repeated
        // inflate does not stack options views.
        AdOptionsView adOptionsView = new AdOptionsView(Animal_Sound_07.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // set btn/button text to ad call to action (install, download etc.)
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // Setting the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop playback and cancel any countdown before leaving; Rate and Share leave
     * the player untouched.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {
            case R.id.nav_home:
                intent = new Intent(this, ActivityMain.class);
                startActivity(intent);

                // After stop the player must be prepared again before it can start, so mpPrepared
                // drops to false until the prepare listener sets it back to true.
                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Moving the spinner back to Off triggers onItemSelected, whose Off branch also
                // nulls the timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                intent = new Intent(this, AboutApp.class);
                startActivity(intent);

                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // A device without an app for the market scheme throws ActivityNotFoundException,
                // which turns into a toast instead of a crash.
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the sharing app each time.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // The drawer closes after every item, and returning true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Position 0 must stay Off, because every stop path calls setSelection(0) to clear the
     * countdown.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Branches compare the item's label, so renaming a label in getCustomList without changing
        // it here would leave that choice doing nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        //  for off timer
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // Off cancels and drops any running countdown and hides the time row but leaves
            // playback alone.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //  for 15sec timer
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            // Any earlier countdown is cancelled first, so at most one timer runs and only the
            // newest choice fires.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick read 00:15: about 15100 ms truncates to 15
            // seconds, whereas a tick that arrives a little under 15000 would truncate to 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds come from truncating the remaining milliseconds; for
                    // example 75400 gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, playback starts only if the player is prepared,
                    // with looping taken from the check box at that moment.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to Off hides the time row and clears myCountDownTimer through the
                    // Off branch.
                    timerSpinner.setSelection(0);
                }
            }.start();
        }

        //  for 30sec timer
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick reads 00:30 and the same finish steps follow.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    timerSpinner.setSelection(0);
                }
            }.start();
        }


        //  for 1min timer
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: the first tick reads 01:00, since toMinutes gives 1 and toSeconds % 60
            // gives 0.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    timerSpinner.setSelection(0);
                }
            }.start();
        }

        //  make for 2min timer
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms: the first tick reads 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    timerSpinner.setSelection(0);
                }
            }.start();
        }

        //  for 5min timer
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms: the first tick reads 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    timerSpinner.setSelection(0);
                }
            }.start();
        }

        // for 15min timer
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: the first tick reads 15:00, since 900 seconds is 15 minutes and 900 % 60
            // is 0.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // for repeat check box
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    timerSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.playSoundCard:
                if (!mpPrepared) {
                    break;
                }
                // Looping is set from the check box on each play, so toggling it affects the next
                // start rather than a sound already playing.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if (mpPrepared && mp.isPlaying()) {
                    mp.pause();       // for pausing sound
                }
                break;
            case R.id.StopCard:
                // Checking the position as well as isPlaying also lets a paused sound be stopped;
                // a prepared sound that never played is left alone.
                if (mpPrepared && (mp.isPlaying() || mp.getCurrentPosition() > 0)) {
                    mp.stop();       // for stopping sound
                    mpPrepared = false;
                    // Re-preparing right away lets Play work again once the prepare listener sets
                    // mpPrepared back to true.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance loads a fresh one.
                intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.mediaPreviousIcon:
                // Previous, Back, Home and Next stop the sound and clear the countdown before
                // opening their target screen.
                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }

                intent =  new Intent(Animal_Sound_07.this, Animal_Sound_06.class);
                startActivity(intent);
                break;
            case R.id.previousIcon:
                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }

                intent =  new Intent(Animal_Sound_07.this, Animal_Sounds_Main.class);
                startActivity(intent);
                break;
            // Favourites opens without stopping playback or the countdown.
            case R.id.favoriteIcon:
                intent =  new Intent(Animal_Sound_07.this, Favourites.class);
                startActivity(intent);
                break;
            case R.id.homeIcon:
                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }

                intent =  new Intent(Animal_Sound_07.this, ActivityMain.class);
                startActivity(intent);
                break;
            case R.id.mediaNextIcon:
                if (mpPrepared && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    timerSpinner.setSelection(0);
                }

                intent =  new Intent(Animal_Sound_07.this, Animal_Sound_08.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only the loop icon changes here; the player's looping is applied at the next play or timer
     * finish.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // code to load loop-one-drawable or loop-repeat-drawable only
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Clearing mpPrepared first means a timer finishing afterwards skips start on the released
     * player.
     */
    @Override
    protected void onDestroy() {
        // Releasing the player here keeps the sound from outliving the activity.
        synchronized (this) {
            mpDestroyed = true;
            mpPrepared = false;
            // Only releases when the worker has finished; otherwise the worker releases the player
            // when it sees mpDestroyed.
            if (mpLoadDone) {
                mp.release();
            }
        }

        // Cancelling stops further ticks from writing to timeView once the screen is gone.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ad objects are destroyed with the activity so they do not keep running after the
        // screen closes.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
