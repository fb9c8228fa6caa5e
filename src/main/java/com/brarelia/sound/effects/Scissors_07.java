/*
 * Runs one sound-effect screen. onCreate loads a banner ad and a native banner ad, then prepares a
 * MediaPlayer from a remote address on a background thread while a progress bar shows, and sets
 * the volatile mpPrepared flag once the player is ready. The play card and the countdown chosen in
 * the spinner start the player only while that flag is true, and they apply looping from the
 * repeat checkbox at each start. The stop card, and the handlers that open the home, about, list,
 * previous or next screens while sound plays, stop the player, clear the flag and call
 * prepareAsync, so the OnPreparedListener sets the flag again and a later play still works.
 * onDestroy stops and releases the player, cancels the timer and destroys both ads.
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
 * Screen for one sound. The sound is prepared once on a background thread and then driven by the
 * play, pause, stop and reset cards, a repeat checkbox and a delayed-start spinner. mp is shared
 * by every handler below, and a stopped player is re-prepared so that a later play can start it
 * again, until onDestroy releases it.
 */
public class Scissors_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Drawer that holds the navigation menu; onBackPressed and onNavigationItemSelected close its
     * START side.
     */
    private DrawerLayout drawerlayout;

    /**
     * The one player for this screen, shared by the background prepare task, the card and menu
     * handlers and the timer callbacks; it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the background prepare thread and read on the UI thread, hence volatile. It is
     * true only between a finished prepare and the next stop, and every start call is gated on it,
     * so play does nothing while loading or re-preparing.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and handed to setDataSource in the background task; an address that cannot
     * be reached or read makes prepare throw, which leaves mpPrepared false and shows the
     * connection toast.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/sound-assets.example/o/scissors%2Fscissors_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Repeat checkbox; each start reads it to choose setLooping(true) or setLooping(false), and
     * the stop card unchecks it.
     */
    private CheckBox checkBox1;
    /**
     * Repeat icon, swapped by onCheckedChanged to match the checkbox.
     */
    private ImageView ic_loop;
    /**
     * Shown while the background prepare runs and hidden afterwards, whether prepare succeeded or
     * failed.
     */
    private ProgressBar myProgressBar;

    //Items for the Custom Adapter
    private ArrayList<CustomItem> customList;
    /**
     * Delayed-start spinner; position 0 is "Off", and the handlers reset it to 0 so that
     * onItemSelected clears the countdown.
     */
    private Spinner customSpinner;

    //Countdown timer, shown in ( TimeView ) inside ( LL_TimeView ), which is hidden when the timer is off
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding timeView; made visible while a countdown runs and INVISIBLE (still taking layout
     * space) when the spinner shows "Off".
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining time as mm:ss on each tick and the default time string once a countdown
     * ends or is cancelled.
     */
    private TextView timeView;

    //Meta Native Banner Ad
    private NativeBannerAd nativeBannerAd;
    /**
     * Container the native ad view is added to; looked up in inflateAd, not in onCreate.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from native_banner_ad_layout for each loaded native ad.
     */
    private LinearLayout nativeAdView;

    //Meta Banner Ad
    private AdView adView;

    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG="Scissors_07";

    /**
     * Setup runs in this order: ads, the progress bar and player, the background prepare, the
     * spinner, the checkbox, the cards and icons, then the toolbar and drawer.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_07);

        //Facebook Ads
        AudienceNetworkAds.initialize(Scissors_07.this);
        //Facebook Banner Ads
        adView = new AdView(Scissors_07.this,getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added to its container before loadAd, so it shows in place once an ad
        // arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Facebook Native Banner Ads
        loadNativeBanner();

        // Found before the background task is submitted, because both runnables posted by that
        // task touch this view.
        myProgressBar=findViewById(R.id.myProgressBar);

        // Created on the UI thread; its data source and prepare happen in the background task
        // below.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls in the stop and navigation handlers and sets the flag
        // back to true, so play works again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Get data or Run tasks in the background without interfering with the main thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Runs on a single worker thread; prepare blocks while the sound buffers, so it is
            // kept off the UI thread and the progress bar is shown and hidden through
            // runOnUiThread.
            @Override
            public void run() {
                //Display Progress Bar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown at the start of the prepare attempt; the runnable posted at the
                        // end hides it.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only on API 21 and up; on older devices only the
                // setAudioStreamType call below sets the stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                //Catch Errors override method
                try {
                    if (mp != null){
                        // Data source, stream type and prepare must run in this order, since
                        // prepare needs a data source already set.
                        mp.setDataSource(Scissors_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // might take long! (for buffering, etc)
                        // Setting the flag straight after prepare returns lets the UI thread see
                        // readiness as soon as the blocking call ends.
                        mpPrepared = true;
                    }
                }
                catch (IllegalStateException e) {
                    // Each failure is only printed; mpPrepared stays false, and the code carries
                    // on to hide the progress bar and show the error toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                //Hide Progress Bar in UI thread
                runOnUiThread(new Runnable() {
                    // Posted after the prepare attempt finishes, whether it succeeded or threw, so
                    // the progress bar is always hidden.
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means prepare threw or the player was null, so the
                        // user is told the sound could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Custom Adapter with ( img / text )
        customSpinner =findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field; the adapter shows each item's icon and
        // label.
        customList=getCustomList();
        CustomAdapter customAdapter=new CustomAdapter(this,customList);
        //Check Spinner is not null or equal to nothing
        if (customSpinner!=null){
            // With the listener in place, the spinner's first selection at position 0 ("Off") goes
            // through onItemSelected and hides the countdown row.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Main Buttons
        checkBox1=findViewById(R.id.checkBox1);
        // Only changes the repeat icon; looping itself is read from the checkbox when the player
        // is started.
        checkBox1.setOnCheckedChangeListener(this);
        //Change Card icons for ( Repeat && Repeat every time ) whene the (Repeat Checkbox) is selected and vice versa
        ic_loop=findViewById(R.id.ic_loop);
        LL_TimeView=findViewById(R.id.LL_TimeView);
        timeView=findViewById(R.id.timeView);

        //Id`s Cards View
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        // The four cards, and the five menu icons below, all use this activity as their click
        // listener, and onClick tells them apart by view id.
        CardView pauseCard=findViewById(R.id.PauseCard);
        CardView stopCard=findViewById(R.id.StopCard);
        CardView resetCard=findViewById(R.id.ResetCard);

        //Custom Menu Icons
        ImageView mediaPreviousIcon =findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //Set Listeners
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Kept in a field so onBackPressed and onNavigationItemSelected can close the drawer.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar=findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so the drawer toggle below can put its button in it.
        setSupportActionBar(toolbar);

        // Raised above the content so taps on the open drawer reach the menu items.
        navView.bringToFront();

        // Ties the toolbar button to the drawer; as a drawer listener it tracks open and close,
        // and syncState sets the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navView.setCheckedItem(R.id.nav_home);
    }

    //Load Meta Native Banner Ad
    private void loadNativeBanner(){
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Scissors_07.this, getResources().getString(R.string.meta_native_banner_ad));

        // Logs each ad event; only onAdLoaded changes the screen.
        NativeAdListener nativeAdListener=new NativeAdListener() {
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
                // The ad passed in is compared with the field, so a result for a request other
                // than the latest one is not inflated.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Inflate Native Ad into Container
                    inflateAd(nativeBannerAd);
                }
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    //Inflate Native Ad into Container
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Each loaded ad inflates a new row and adds it to this container.
        nativeAdLayout=findViewById(R.id.native_banner_ad_container);
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(Scissors_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Added to the container before its children are filled in; the views are looked up
        // through nativeAdView.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // removeAllViews clears the choices container first, so it holds only the options view for
        // the current ad.
        AdOptionsView adOptionsView = new AdOptionsView(Scissors_07.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the row layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed as the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView,nativeAdIcon, clickableViews);
    }

    //OnBackPressed method to close Drawer view when it is open when press on back button
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Home and About stop any playing sound and the countdown after opening their screen; Rate
        // and Share leave both running.
        switch (menuItem.getItemId()){
            case R.id.nav_home:
                //Start new activity when click on ( HomePage in drawer view menu list )
                Intent intent = new Intent(Scissors_07.this, ActivityMain.class);
                // This activity is not finished, so it stays on the back stack; stopping and
                // re-preparing below leaves the player ready if the user comes back.
                startActivity(intent);
                //Stop mp from continues playing in the new Activity
                if (mp.isPlaying()){
                    // A stopped player cannot start again until it is prepared, so the flag is
                    // cleared and prepareAsync runs; the OnPreparedListener sets the flag back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) selects "Off", which goes through onItemSelected, drops the
                // timer reference and hides the countdown row.
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                //Start new activity when click on ( About in drawer view menu list )
                Intent aboutIntent = new Intent(Scissors_07.this,  AboutApp.class);
                startActivity(aboutIntent);
                //Stop mp from continues playing in the new Activity
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                //Open Google Play Store on App page when Click on ( Rate Us ) menu list
                try {
                    // If no app can handle the market: URI, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Scissors_07.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                //Share Intent with General Text to Share Funny Prank Sounds
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Funny Prank Sound Effects:" + "\n" +
                                "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.." +
                                " to prank your friends. " + "\n" + " https://play.google.com/" +
                                "store/apps/details?id=com.brarelia.sound.effects"
                );
                // The chooser lets the user pick the app that receives the plain-text subject and
                // body.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        //Close Drawer side menu list when click on one of the menu list
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled; the drawer is closed for every item, including
        // ids not in the switch.
        return true;
    }

    //Create Custom Adapter with ( img / text )
    private ArrayList<CustomItem> getCustomList() {
        // Position 0 must stay "Off", because the handlers reset the spinner with setSelection(0).
        // Each label must equal a literal tested in onItemSelected exactly, or choosing it starts
        // no countdown.
        customList=new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return customList;
    }

    //Select ( Off / min ) to play selected sound effect automatically depend which one is selected
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The branch is picked by the item's label, not by position; the ifs are independent, but
        // at most one label matches.
        CustomItem clickedItem=(CustomItem)parent.getSelectedItem();
        // "Off" cancels any running countdown and drops the reference, so a later non-null check
        // means a countdown was set up.
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            // INVISIBLE keeps the row's space, so the layout does not move when the countdown is
            // switched off.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec")){
            // Any earlier countdown is cancelled first, so choosing a new delay replaces the old
            // one and only one timer can start the sound.
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full time: with 15100 remaining,
            // toSeconds gives 15 and toMinutes gives 0, so the view reads "00:15", and later ticks
            // count down about once a second.
            long totalWorkMillis = 15100;//milliseconds
            // Ticks every 1000 ms; onFinish runs on the UI thread once the whole duration has
            // passed.
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //convert milliseconds to minute:second format
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    // The sound starts only if the player is ready; if it is still loading or
                    // re-preparing, the countdown ends without sound.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Looping follows the checkbox at the moment the countdown ends, not when the
                    // delay was chosen.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Set default position of customSpinner when playing is end "(Off)"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first display of "00:30", since 30100 ms is 30 whole seconds and 0
            // whole minutes.
            long totalWorkMillis = 30100;//milliseconds
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //convert milliseconds to minute:second format
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to "Off" goes through onItemSelected, which drops this
                    // finished timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 60100 ms, toMinutes gives 1 and toSeconds gives 60, and 60 % 60 is 0, so the
            // first display is "01:00".
            long totalWorkMillis = 60100;//milliseconds
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
        if (clickedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 120100 ms, toMinutes gives 2 and 120 % 60 is 0, so the first display is
            // "02:00".
            long totalWorkMillis = 120100;//milliseconds
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
        if (clickedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 300100 ms, toMinutes gives 5 and 300 % 60 is 0, so the first display is
            // "05:00".
            long totalWorkMillis = 300100;//milliseconds
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
        if (clickedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 900100 ms, toMinutes gives 15 and toSeconds gives 900, and 900 % 60 is 0, so
            // the first display is "15:00"; the % 60 on minutes only matters past an hour, which
            // no option reaches.
            long totalWorkMillis = 900100;//milliseconds
            myCountDownTimer=new CountDownTimer(totalWorkMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(timeRemaining);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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

    /**
     * No action; a running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //Main Buttons
    @Override
    public void onClick(View v) {
        // Card and icon clicks are told apart by view id; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // If the player is still preparing, the press does nothing. When the sound is
                // already playing, start keeps it going and only the looping setting is updated
                // from the checkbox.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the position, so a later play card press resumes from there rather
                // than from the start.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                //Stop and re-prepare mp when press on stop button
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once; until the OnPreparedListener sets the flag
                    // again, the play card and timer finish do nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the repeat box also fires onCheckedChanged, which puts back the
                    // plain repeat icon.
                    checkBox1.setChecked(false);
                }
                //Cancel Countdown Timer
                if (myCountDownTimer !=null){
                    // The countdown is cancelled even when no sound was playing, so a pending
                    // delayed start cannot begin after stop.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                //Restart the Activity when press on (Reset button)
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            //Custom Menu Icons
            case R.id.previousIcon:
                //Stop and re-prepare mp when press on the scissors list button
                if (mp.isPlaying()){
                    // Same stop and re-prepare as the stop card, without touching the checkbox,
                    // before opening the list screen.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel Countdown Timer
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished, so going back returns to it with a player that is
                // ready again.
                Intent categoryIntent=new Intent(Scissors_07.this,Scissors_Main.class);
                startActivity(categoryIntent);
                break;
            case R.id.favoriteIcon:
                // Unlike the other icons, this leaves the player and the countdown as they are, so
                // sound keeps playing while the favourites screen is open.
                Intent favorite=new Intent(Scissors_07.this,Favourites.class);
                startActivity(favorite);
                break;
            case R.id.homeIcon:
                //Stop and re-prepare mp when press on home button
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel Countdown Timer
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The home icon opens the main screen the same way the drawer's home entry does,
                // after the same stop and timer cancel.
                Intent homeIntent=new Intent(Scissors_07.this,ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                //Stop and re-prepare mp when press on previous sound button
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel Countdown Timer
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the screen for the previous sound in the sequence after silencing this
                // one.
                Intent previousSoundIntent=new Intent(Scissors_07.this,Scissors_06.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                //Stop and re-prepare mp when press on next sound button
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Cancel Countdown Timer
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the screen for the next sound in the sequence after silencing this one.
                Intent nextSoundIntent=new Intent(Scissors_07.this,Scissors_08.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * Only swaps the icon; a sound that is already playing keeps its looping setting until the
     * next start applies the checkbox.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //Change Card icons for ( Repeat && Repeat every time )depend on (Repeat Checkbox)
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //Stop mp from continues playing in the next Activity
    protected void onDestroy() {
        // Stops sound and cancels the countdown before release, so a later onFinish cannot call
        // start on a released player; the ads are destroyed, and super.onDestroy runs last.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer !=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; any instance of this screen started later
        // creates and prepares its own player.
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
