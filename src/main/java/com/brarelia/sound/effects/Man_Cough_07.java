/*
 * Plays one remote sound clip on a screen that also shows a banner ad, a native banner ad, a loop
 * checkbox, a countdown timer spinner, and drawer and icon navigation to other screens. onCreate
 * builds a MediaPlayer and prepares it on a background thread while it wires up the views. The
 * volatile mpPrepared flag is the shared gate for playback: the play paths call start only when it
 * is true. Each button or menu path that stops the player clears the flag and calls prepareAsync,
 * and the prepared listener sets the flag back. A timer choice creates a CountDownTimer whose
 * finish starts playback and resets the spinner to Off, and that reset clears the timer. onDestroy
 * stops and releases the player and destroys both ads.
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
 * The activity is its own listener for the drawer menu, the timer spinner, the card and icon
 * clicks and the loop checkbox, so the switch statements below dispatch by menu or view id.
 */
@SuppressWarnings("deprecation")
public class Man_Cough_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
                                                    AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * This single player serves the whole screen. It is created in onCreate, prepared off the main
     * thread and released in onDestroy, and nothing may use it after release.
     */
    private MediaPlayer mp;
    /**
     * Holds true only while mp is prepared and may be started. The loader thread and the prepared
     * callback write it and the UI thread reads it, so it is volatile. Stop paths set it to false
     * before prepareAsync, so a play tap during re-preparation does nothing.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the running countdown, or null after Off is handled in onItemSelected. The stop and
     * navigation paths cancel it without nulling it, and the null arrives only when the spinner's
     * change back to Off reaches onItemSelected.
     */
    private CountDownTimer myCountDownTimer;
    
    /**
     * The banner ad view is added to the banner container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private ProgressBar myProgressBar;
    
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Holds the current native banner request. onAdLoaded compares incoming ads against it to drop
     * callbacks from an older request, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    
    /**
     * The remote source for the clip, which the background prepare in onCreate reads once.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    
    /**
     * The log tag used by the native ad callbacks.
     */
    private final String TAG = "Man_Cough_07";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_07);
        
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        
        // Banner ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        
        // Loading banner ads from facebook
        adView.loadAd();
        
        
        // Native Banner ads
        loadNativeBanner();
        
        
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread before the loader task starts, so the background
        // task and the click handlers always find it assigned.
        mp = new MediaPlayer();
        // This callback matters for re-preparation: the stop paths call prepareAsync, and only
        // this callback sets the flag back to true, which lets play work again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
        // The blocking prepare runs on a single background thread so that buffering the remote
        // clip does not freeze the UI. View changes are posted back with runOnUiThread because
        // views may only be touched on the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                
                // Audio attributes exist only from API 21, so older devices rely on the stream
                // type set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try
                {
                    if(mp != null)
                    {
                        // setDataSource, setAudioStreamType and prepare must run in this order.
                        // prepare blocks until the remote clip is ready to play or throws.
                        mp.setDataSource(Man_Cough_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();     // might take long for buffering
                        // This line runs only after a successful prepare. If any earlier step
                        // throws, control skips it and the flag stays false.
                        mpPrepared = true;
                    }
                } catch(IllegalStateException e)
                {
                    e.printStackTrace();
                } catch(IOException e)
                {
                    e.printStackTrace();
                } catch(IllegalArgumentException e)
                {
                    e.printStackTrace();
                } catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // UI Changes Here
                        myProgressBar.setVisibility(View.GONE);
                        // A flag that is still false means setDataSource or prepare failed, so the
                        // user sees a toast and the play card stays inert until the screen is
                        // reset.
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order fixes the spinner positions, so position 0 is Off, which the later
        // setSelection(0) calls return to.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if(customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            // Each timer choice the user makes arrives in onItemSelected on this activity.
            customSpinner.setOnItemSelectedListener(this);
        }
        
        // Find the reference of the layout
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon. Looping itself is read from the box's state
        // when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        
        // Find the reference of the Views
        CardView playSound, pause, stop, reset;
        // The four control cards and the five icons found below all route to onClick, which tells
        // them apart by view id.
        playSound = findViewById(R.id.playSoundCard);
        pause = findViewById(R.id.PauseCard);
        stop = findViewById(R.id.StopCard);
        reset = findViewById(R.id.ResetCard);
        
        ImageView media_previous, media_home, media_next;
        media_previous = findViewById(R.id.mediaPreviousIcon);
        media_home = findViewById(R.id.homeIcon);
        media_next = findViewById(R.id.mediaNextIcon);
        
        ImageView previous, favorite;
        previous = findViewById(R.id.previousIcon);
        favorite = findViewById(R.id.favoriteIcon);
        
        
        // Set listener (Click event) on views
        playSound.setOnClickListener(this);
        pause.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);
        previous.setOnClickListener(this);
        favorite.setOnClickListener(this);
        media_home.setOnClickListener(this);
        media_previous.setOnClickListener(this);
        media_next.setOnClickListener(this);
        
        // Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        
        // Incorporating the toolbar into your app’s layout
        setSupportActionBar(toolbar);
        
        // Bring the navigation drawer in front
        navigationView.bringToFront();
        
        // Create constructor to toggle your drawer layout
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener keeps its icon in step with the drawer, and
        // syncState then draws the icon for the drawer's current state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        
        // Connect up the navigation listener to set up an action when an item is selected.
        navigationView.setNavigationItemSelectedListener(this);
        
        // To highlight the home activity menu item if not already selected.
        navigationView.setCheckedItem(R.id.nav_home);
    }
    
    /**
     * Requests a native banner ad and attaches a listener to it. Only onAdLoaded does more than
     * log: it hands the loaded ad to inflateAd if that ad is still the current request.
     */
    private void loadNativeBanner()
    {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }
            
            @Override
            public void onError(Ad ad, AdError error)
            {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
            }
            
            // The callback is ignored when the field was cleared or replaced by a newer request,
            // so a stale ad is not drawn.
            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if(nativeBannerAd == null || nativeBannerAd != ad)
                {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }
            
            @Override
            public void onAdClicked(Ad ad)
            {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }
            
            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    
    /**
     * Builds the native banner's views inside the container, fills them from the ad's metadata and
     * registers them with the ad. The parameter shadows the field, so the method works on
     * whichever ad is passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot set to false, so it takes the container's layout
        // params, and then it is attached explicitly here.
        nativeAdLayout.addView(nativeAdView);
        // Adding the Ad Choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container before adding leaves exactly one AdOptionsView, at index 0, even
        // if this runs more than once.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. The icon view is passed so
        // that the ad can show its icon there.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    
    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer. Only a press with the drawer already closed reaches
        // the default behaviour, which finishes the screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            // Close drawer layout when back key is pressed.
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Handle navigation view item clicks here.
        int view_item_id = item.getItemId();
        
        // Home and About stop playback and reset the timer before opening another screen. Share
        // and Rate start other apps and leave the sound and the timer as they are.
        switch(view_item_id)
        {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped player cannot start until it is prepared again, so the flag is cleared
                // and prepareAsync begins re-preparation. The prepared listener then re-enables
                // play.
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels the countdown and restores the default time text. setSelection(0) moves
                // the spinner to Off, and if that changes the selection, onItemSelected nulls the
                // timer and hides the time row.
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            
            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n "
                        + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lists the apps that accept plain-text shares.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            
            case R.id.nav_rate:
                // The market URI needs an app that can handle it. Without one, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                try
                {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch(ActivityNotFoundException exception)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
        }
        
        // Close drawer layout when an item is clicked.
        drawerlayout.closeDrawer(GravityCompat.START);
        
        // Returning true marks the menu item as handled and shows it as selected.
        return true;
    }
    
    /**
     * Builds the seven timer choices in spinner order. Each label must match one of the strings
     * compared in onItemSelected exactly, or choosing it does nothing. The method also stores the
     * new list in the customList field before returning it.
     */
    private ArrayList<CustomItem> getCustomList()
    {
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The label of the parent's selected item decides the branch. The labels are distinct, so
        // at most one of the separate if blocks runs per call.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        
        if(customItem.getSpinnerItemName().equals("Off"))
        {
            // Each branch cancels any running countdown before doing its own work, so only one
            // timer is ever live.
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        
        if(customItem.getSpinnerItemName().equals("15sec"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms puts the first tick just above 15 s. At 15100 ms, toMinutes gives 0
            // and toSeconds gives 15, shown as 00:15, and the ticks then count down toward 00:01
            // before onFinish.
            myCountDownTimer = new CountDownTimer(15100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Minutes and seconds are each taken modulo 60, so 90500 ms would read 01:30.
                    // Every offered duration is under an hour, so the minute field stays correct.
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Looping follows the checkbox as it stands when the timer ends. If the clip
                    // never prepared, the timer ends silently.
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Resetting the spinner to Off routes back into onItemSelected, which nulls
                    // this finished timer and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        
        if(customItem.getSpinnerItemName().equals("30sec"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms follows the same pattern as the 15-second branch, and the first tick shows
            // 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        
        if(customItem.getSpinnerItemName().equals("1min"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // At 60100 ms, the first tick gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so
            // it shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        
        if(customItem.getSpinnerItemName().equals("2min"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms shows 02:00 on the first tick and then 01:59.
            myCountDownTimer = new CountDownTimer(120100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        
        if(customItem.getSpinnerItemName().equals("5min"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so it shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        
        if(customItem.getSpinnerItemName().equals("15min"))
        {
            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so it shows 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000)
            {
                
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                
                @Override
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }
    
    /**
     * The listener interface requires this method, and nothing changes when the selection is
     * cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        
        switch(id)
        {
            case R.id.playSoundCard:
                // start works from the prepared, paused or completed state, so a paused clip
                // resumes where it stopped. setLooping is then applied from the checkbox.
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            
            case R.id.PauseCard:
                // Only a playing clip is paused; otherwise the tap does nothing.
                if(mp.isPlaying())
                {
                    mp.pause();
                }
                break;
            
            case R.id.StopCard:
                // This condition also catches a paused clip, because a prepared player at a
                // position above zero has been started before. Stopping also clears looping and
                // unticks the checkbox, whose listener restores the plain loop icon.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            
            case R.id.ResetCard:
                // Restarts the screen by launching its own intent and finishing this instance.
                // onDestroy releases the player, and the new instance downloads and prepares the
                // clip again.
                startActivity(getIntent());
                finish();
                break;
            
            // Each navigation icon except Favourites stops playback and resets the timer in the
            // same way before opening its target screen. This activity is not finished, so the
            // sound would otherwise keep playing behind the new screen.
            case R.id.previousIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Cough_Main.class));
                break;
            
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            
            case R.id.homeIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            
            // Previous and next open the neighbouring clip screens in the sequence.
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Cough_06.class));
                break;
            
            case R.id.mediaNextIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Man_Cough_08.class));
                break;
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // checkBox1 is the only view with this listener, so its state matches isChecked. The
        // repeat-one icon marks looping as on.
        if(checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // The player is stopped only if it is playing, the timer is cancelled, and then the player
        // is released. After release mp must not be used, which is why this happens at the end of
        // the screen's life.
        if(mp.isPlaying())
        {
            mp.stop();
        }
        
        if(myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        
        mp.release();
        // Each ad is destroyed only if it was created, and super.onDestroy runs after all of this
        // cleanup.
        if (adView != null)
        {
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
