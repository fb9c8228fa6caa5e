/*
 * Plays one remote sound clip on a screen that also hosts a banner ad, a native banner ad, a
 * navigation drawer, a loop checkbox and a spinner that picks a countdown which starts the clip
 * when it ends. onCreate builds the MediaPlayer and prepares it on a background thread, showing a
 * progress bar meanwhile and a toast if preparation failed. The volatile mpPrepared flag is set by
 * that thread or by the prepared listener, and every start is gated on it. The click, drawer and
 * spinner handlers share mp, mpPrepared, myCountDownTimer and the checkbox. Each one that stops
 * playback clears the flag and re-prepares asynchronously so the clip can play again. onDestroy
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, view clicks and the
 * checkbox, so each callback dispatches on the view id or the selected item's name.
 */
public class Burp_02 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    /**
     * Remote audio source handed to setDataSource on the background thread; because it is
     * streamed, preparation needs the network and lands in the catch blocks when the server cannot
     * be reached.
     */
    String mpUrl =
            "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag used only by the native ad listener callbacks.
     */
    private final String TAG = "Burp_02";

    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private  Spinner customSpinner;

    private MediaPlayer mp;
    /**
     * Written from the executor thread and from the UI thread, hence volatile; start() is only
     * ever called while this is true, because MediaPlayer rejects start on a player that is not
     * prepared.
     */
    private volatile boolean mpPrepared;

    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the one countdown in progress; each new spinner choice cancels the previous timer
     * before replacing it, and choosing Off cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;


    //advertisement..
    private AdView adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_02);


        //advertisement...
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The ad view is attached to its container before loadAd, so the banner renders in place
        // when the ad arrives.
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //advertisement end

        //advertisement native
        loadNativeBanner();


        myProgressBar =  findViewById(R.id.myProgressBar);

        // The player is created on the UI thread before the worker starts, so handlers never see
        // it as null even while preparation is still running.
        mp = new MediaPlayer();
        // This listener fires after the prepareAsync calls that follow each stop, which is how
        // mpPrepared becomes true again; the first synchronous prepare sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
        // prepare() on a network URL blocks until enough data is buffered, so it runs on a
        // single-use worker thread instead of the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {


                // View changes must happen on the UI thread, so the progress bar is shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stuff that updates the UI
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });




                // AudioAttributes exists only from API 21; older devices rely only on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }



                try
                {
                    if(mp != null)
                    {
                        mp.setDataSource(Burp_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // Blocks this worker until the clip is ready; on success the flag is set
                        // so the play card and timers can start it.
                        mp.prepare();
                        mpPrepared = true;

                    }

                } catch (IllegalStateException e) {
                    // Any failure leaves mpPrepared false, and the final UI runnable reports that
                    // as a toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                }


                // Runs after prepare returned or failed: the progress bar is hidden either way,
                // and the toast appears only when the player never became ready.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stuff that updates the UI
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });




        //spinner....

        customSpinner = findViewById(R.id.customIconSpinner);
        // Index 0 is the Off entry; later code resets the timer UI with setSelection(0) and relies
        // on that position.
        customList = getCustomList();

        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            // A spinner reports its initial selection once laid out, so the Off branch runs at
            // startup and hides the time view.
            customSpinner.setOnItemSelectedListener(this);
        }

        //spinner...

        // check box....
        checkBox1 = findViewById(R.id.checkBox1);
        // Only the loop icon is updated on change; the loop setting itself is read when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop =  findViewById(R.id.ic_loop);
        //check box...

        //text view...
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //text view



        //Media Buttons and cardview...
        CardView playSoundCard =  findViewById(R.id.playSoundCard);
        CardView PauseCard =  findViewById(R.id.PauseCard);
        CardView StopCard =  findViewById(R.id.StopCard);
        CardView ResetCard =  findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine views route to onClick, which switches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //media buttons and cardview.



        //Toolbar and navigation drawer...
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the toggle is built, so the toggle can draw
        // its drawer icon there.
        setSupportActionBar(toolbar);

        // Raises the drawer above its sibling views in z-order so its items receive touches.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );

        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Marks the home entry as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
        //Toolbar and navigation drawer...
    }
    // native banner advertisement...
    private  void loadNativeBanner()
    {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Apart from onAdLoaded, the callbacks only log; a failed load simply leaves the native
        // container empty.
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
                // Ignores callbacks for any ad other than the one this activity requested, or
                // arriving once the field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());



    }

    /**
     * Builds the native banner UI from a loaded ad: it detaches views from any earlier
     * registration, inflates the ad layout into the container, and adds the AdOptionsView. It then
     * fills the text fields from the ad metadata and registers the views for interaction.
     */
    @SuppressLint("SetTextI18n")
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container first, so a repeated inflation does not stack options
        // views.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon goes in as the media view, and only the title and button in the list respond to
        // clicks for the ad.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    //native banner advertisement...



/*******************************************************************/


    /**
     * closes the drawer on back pressed (android mobile)
     **/
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    /**********sets the navigation methods(opens the activity when item menu selected..)**************/
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
    {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // Only a playing clip is stopped here; a paused clip keeps its state.
                if(mp.isPlaying() ){
                    mp.stop();
                    mpPrepared = false;
                    // After stop the player must be prepared again before it can start; the
                    // prepared listener sets the flag back to true when this completes.
                    mp.prepareAsync();
                }
                // The timer is cancelled but its reference is kept; moving the spinner to index 0
                // reports Off, when it was not there already, and that branch clears the reference
                // and hides the time view.
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            // Opens the system chooser with a plain-text message and subject for any app that
            // accepts ACTION_SEND.
            case R.id.nav_share:

                //share link to send the link....
                Intent intent = new Intent( Intent.ACTION_SEND);
                intent.setType("text/plain");

                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn," +
                        " hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";


                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_rate:

                // The market scheme needs a store app to handle it; without one, startActivity
                // throws ActivityNotFoundException, which is shown as a toast.
                try
                {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects"));

                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);

                if(mp.isPlaying() ){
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
                break;

        }
        // The drawer closes for every item, including ids with no case, and returning true marks
        // the tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;


    }

    /*******************************************************************/



    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //my spinner list
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning it; these names must match the strings compared
        // in onItemSelected exactly, since that method dispatches on names, not positions.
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
        // getSelectedItem returns the item at the reported position, cast to the list's element
        // type.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Off stops any countdown without touching playback, and hides the time display.
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if(myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);


        }

        else {
            // Each duration follows the same pattern: cancel the old timer, show the time view,
            // then start a timer for the duration plus 100 ms that ticks every second. The extra
            // 100 ms keeps ticks just above whole seconds, for example about 14100 ms shows 00:14,
            // where a tick slightly under 14000 would truncate to 00:13.
            if (clickedItem.getSpinnerItemName().equals("15sec"))
            {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Worked example: 90100 ms gives toMinutes 1 and toSeconds 90, and 90 % 60
                        // = 30, so the view shows 01:30; the largest choice, 900100 ms, shows
                        // 15:00.
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish()
                    {
                        // Resets the text, starts the clip only if it is prepared, looping when
                        // the checkbox is ticked, and then moves the spinner to Off, which hides
                        // the view and clears the timer reference.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // If the clip is not prepared when time runs out, the countdown ends
                        // silently.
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
            // These are separate ifs rather than else-ifs; the names are distinct, so exactly one
            // branch matches a timed choice.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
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
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("1min"))
            {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes is 1 and 60 % 60 is 0, so the first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms, first shown as 02:00.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms, first shown as 05:00.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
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
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);

                    }
                }.start();




            }
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms, first shown as 15:00; the minutes % 60 never changes a value this
                // small.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60
                        );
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
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

        }

    }
    //spinner list



    //Click listener
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            // Opens favourites without stopping playback or cancelling the countdown.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            // Each navigation case stops a playing clip and re-prepares it, cancels any countdown
            // and resets the spinner, then launches the target screen.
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
                Intent homeIntent= new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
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
                // Launches the Burp_01 screen after the same cleanup.
                Intent previousSoundIntent= new Intent(this, Burp_01.class);
                startActivity(previousSoundIntent);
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
                // Launches the Burp_03 screen after the same cleanup.
                Intent nextSoundIntent= new Intent(this, Burp_03.class);
                startActivity(nextSoundIntent);
                break;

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
                // Launches the Burp_Main screen after the same cleanup.
                Intent categoryIntent= new Intent(this, Burp_Main.class);
                startActivity(categoryIntent);
                break;




            // start resumes from the current position after a pause; looping is taken from the
            // checkbox on every press.
            case R.id.playSoundCard:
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
                // Pausing keeps the position, so a later play resumes rather than restarts.
                if(mp.isPlaying())
                {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition covers a paused clip: prepared with a position past 0, so
                // stop also works while paused.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticks the loop box, which also switches the icon back through
                    // onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            // Restarts this screen with its own intent and finishes the current instance, so
            // onDestroy releases the player and the new instance downloads and prepares the clip
            // again.
            case R.id.ResetCard:
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;


        }
    }
    //Click listener



    // Check box loop icon...
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The icon only shows the loop state; the current playback keeps its looping until the
        // next start reads the checkbox.
        if(checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    // End Check box loop icon..

    @Override
    protected void onDestroy()
    {
        //noinspection ConstantConditions
        if(mp.isPlaying()){
            // Only a playing clip is stopped; release below frees the player in every case.
            mp.stop();
        }
        if(myCountDownTimer != null)
        {
            // The timer is cancelled so no later onFinish tries to start a released player.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed to free their resources; the null checks cover ads that
        // were never created.
        if (adView != null)
        {
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this activity's own resources are released.
        super.onDestroy();


    }
}
