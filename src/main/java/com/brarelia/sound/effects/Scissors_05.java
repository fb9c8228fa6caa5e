/*
 * Plays one sound clip streamed from a remote address, with play, pause, stop, loop and
 * delayed-start controls, and shows a banner ad and a native banner ad. onCreate builds a
 * MediaPlayer and prepares it on a single background thread, setting the volatile mpPrepared flag
 * that every playback path checks before calling start. A spinner picks a countdown length, and
 * when that CountDownTimer finishes it starts playback, looping if the checkbox is ticked. It then
 * resets the spinner to its first "Off" entry, whose selection callback clears the timer.
 * Navigation handlers stop and re-prepare the player and cancel any timer before opening another
 * screen, and onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner selection, view clicks and the loop
 * checkbox, so the single handler of each kind below serves all of those views and tells them
 * apart by item or view id.
 */
public class Scissors_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    /**
     * At most one countdown is kept: each spinner choice cancels and nulls the previous timer
     * before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private MediaPlayer mp;
    /**
     * Written on the preparing thread and by the prepared listener, and read on the main thread,
     * hence volatile; while it is false no handler calls start, and stop paths clear it until
     * re-preparation completes.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio source handed to setDataSource; playback depends on network access to it.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private com.facebook.ads.AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Scissors_05.class.getSimpleName();
    private ProgressBar myProgressBar;
     /**
      * Timer choices shown in the spinner; entry 0 must stay "Off" because every reset path calls
      * setSelection(0) to clear the timer.
      */
     private ArrayList<CustomItem> customList;
    private Spinner customSpinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_05);

        //Facebook ads
        AudienceNetworkAds.initialize(this);
        // The ad unit id comes from string resources and the banner is fixed at 50 dp high; the
        // view is added to its container before loadAd so the ad has a place to render.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();

        //Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created here on the main thread but configured and prepared on the
        // executor thread below, so playback handlers rely on mpPrepared rather than on the
        // player's own state.
        mp = new MediaPlayer();
        // prepare() below reports success by returning, so this listener matters for the
        // prepareAsync calls that stop and navigation handlers make after stop(); it sets the flag
        // back to true once the player is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Audio File Url Stream prepared on an Executors thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() { //Declare below the task for this thread
            @Override
            public void run() {

                // Views may only be changed on the main thread, so the progress bar is shown
                // through runOnUiThread before the slow work starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);//Start display progressBar on main tread Ui
                    }
                });

                //Get mediaPlayer ready to play the audio from URL
                // AudioAttributes exist only from API 21 (Lollipop); older devices fall back to
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Attributes are set before setDataSource and prepare, while the player is
                    // still idle.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if(mp!= null){
                        // In the MediaPlayer state machine a data source must be set before
                        // prepare; any failure here skips the remaining lines of the try block.
                        mp.setDataSource(Scissors_05.this, Uri.parse(mpUrl));//Pass the Context and the URL in the form of a Uri object
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);//Play on the music channel
                        //Now, we are all set up and ready to prepare Mediaplayer and allow it to retrieve the file for playing
                        mp.prepare();//Blocks this thread until enough data is buffered to start playback
                        // Reached only when every call above succeeded; if one throws, the flag
                        // stays false and the UI task posted below turns that into an error toast.
                        mpPrepared = true;
                    }
                }
                catch (IllegalStateException e){ e.printStackTrace();
                } catch (IOException e) { e.printStackTrace();
                } catch (IllegalArgumentException e) { e.printStackTrace();
                } catch (Exception e){  //Error message is displayed on the UI thread below
                    // Failures are only logged here; the message the user sees comes from the
                    // mpPrepared check posted next.
                    e.printStackTrace();
                }

                // Posted after prepare returns or fails, so the progress bar is hidden in both
                // cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);//Hide progressBar
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }   });

            }
        });

        //Declared
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and the adapter share the
        // same list.
        customList = getCustomList();

        //Instance from adapter
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        //SET ADAPTER
        if(customSpinner!=null){
            // The custom adapter renders each CustomItem's label and icon in the spinner.
            customSpinner.setAdapter(customAdapter); //Set custom spinner
            // Once the listener is set, the spinner usually reports its initial selection, entry 0
            // "Off", which hides the countdown row at startup.
            customSpinner.setOnItemSelectedListener(this);
        } //end if spinner




        //Initialize Views
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the checkbox only swaps the loop icon; looping itself is applied the next time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon =findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon =findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);



        //Add listener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //Set Toolbar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the drawer to the toolbar's navigation button; syncState after
        // registering it makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the highlighted drawer item for this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }
    //Facebook ads
    private void loadNativeBanner(){
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks arrive after loadAd below; only onAdLoaded changes the UI, and the others just
        // log.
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
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad object other than the one held in the field is ignored,
                    // so only the latest request is shown.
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
    //Facebook ads
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        //Unregister last ad
        nativeBannerAd.unregisterView();

        //Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The inflater builds the ad row from its own layout resource, separate from the activity
        // layout.
        LayoutInflater inflater = LayoutInflater.from(this);
        //Inflate the Ad view

        nativeAdView = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false and adding explicitly keeps nativeAdView pointing at
        // the ad row itself rather than at the container.
        nativeAdLayout.addView(nativeAdView);

        //Add the Ad choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad and to the layout that hosts it.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first ensures the choices container holds only this one options view at index
        // 0.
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
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the row does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clicks are detected on the title and the call to action button
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go in the clickable list; the icon view is passed
        // separately as the ad's icon slot.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering clickable areas to fire the onAdClicked event
        nativeBannerAd.registerViewForInteraction(nativeAdView,nativeAdIconView,clickableViews);
    }//end NativeBannerAd

    //The onBackPressed() method is also overridden inside its activity body to close the opened NavigationView, just like the following code.
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default back behaviour run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each case is chosen by the menu item's resource id; an id that matches no case skips
        // straight to closing the drawer.
        switch (item.getItemId()){
            case R.id.nav_rate:
                // A market scheme link is opened only by an installed store app; when none can
                // handle it, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String appLink = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, appLink);
                // The chooser asks the user each time which app should receive the plain-text
                // message.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            case R.id.nav_home:
                Intent homeIntent = new Intent(Scissors_05.this,ActivityMain.class);
                startActivity(homeIntent);
                // A stopped player cannot start again until prepared, so it is stopped, flagged
                // unprepared and reloaded in the background with prepareAsync; the prepared
                // listener restores the flag.
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting entry 0 triggers onItemSelected with "Off", which nulls the timer
                    // and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Scissors_05.this,AboutApp.class);
                startActivity(aboutIntent);
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, and returning true reports the selection as handled so the item is
        // shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START); //This line closes the navigation drawer
        return true;
    }

    //Timer options for the spinner drop down
    private ArrayList<CustomItem> getCustomList(){
        // Labels here must match the literals compared in onItemSelected exactly, because the
        // timer length is chosen by label rather than by position.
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
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //on item selected in spinner drop down
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        //Get item name in custom list
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Each branch compares the selected label; a label matching no branch leaves the current
        // timer and view untouched.
        if(clickedItem.getSpinnerItemName().equals("Off")) {
            // Nulling after cancel lets later checks, such as the stop handler's, see that no
            // timer is pending.
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick in the right second: about 15100 ms left gives
            // toSeconds 15, shown as 00:15, where exactly 15000 ms would already read as 00:14
            // after any delay; ticks come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes mod 60 and seconds mod 60 give mm:ss; for example 125000 ms gives 2
                    // minutes and 125 % 60 = 5 seconds, shown as 02:05.
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                // On finish the display resets, playback starts only if the player is prepared,
                // and looping follows the checkbox as it is at that moment.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    // Returning to entry 0 fires the "Off" branch, which nulls this finished timer
                    // and hides the countdown row.
                    customSpinner.setSelection(0);
                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15 s branch with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 60 % 60 = 0 seconds, so the first tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives a first tick of 2 minutes and 120 % 60 = 0 seconds, shown as 02:00.
            myCountDownTimer = new CountDownTimer(120000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first tick of 05:00.
            myCountDownTimer = new CountDownTimer(300000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer !=null) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(900000+100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String timeLeftFormatted = String.format(Locale.getDefault(),
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }
    //Onclick on view
    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; each navigation case resets playback and the timer before
        // starting its target screen, except the favourites case.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start resumes a paused clip from its current position; looping is re-read from
                // the checkbox on every press, and while the player is unprepared the press does
                // nothing.
                if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true);}
                else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                break;
            case R.id.PauseCard:
                // Pause is applied only while sound is playing.
                if (mp.isPlaying()) { mp.pause(); }
                break;
            case R.id.StopCard:
                // The second test also catches a paused clip, which is prepared with a position
                // above 0 but not playing; clearing the checkbox also resets the loop icon through
                // onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {   mp.stop(); mpPrepared = false; mp.prepareAsync(); mp.setLooping(false); checkBox1.setChecked(false); } //Stop & reset MediaPlayer player playing
                // Cancel stops the countdown, and setSelection(0) then runs the "Off" branch,
                // which nulls the timer.
                if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                timeView.setText(getResources().getString(R.string.txt_default_time_en));
                customSpinner.setSelection(0);
            }
                break;
            case R.id.ResetCard:
                // Relaunching the same intent and finishing this instance runs onDestroy, which
                // releases the player, while the new instance prepares the clip from scratch.
                startActivity(getIntent()); finish();
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing //Before move to new activity
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Next clip in the sequence; playback and timer were reset above so nothing sounds
                // after leaving.
                Intent nextSoundIntent = new Intent(Scissors_05.this,Scissors_06.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing //Before move to new activity
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Previous clip in the sequence, opened after the same reset.
                Intent previousSoundIntent = new Intent(Scissors_05.this,Scissors_04.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing //Before move to new activity
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Returns to the category list screen after resetting playback.
                Intent previous = new Intent(Scissors_05.this,Scissors_Main.class);
                startActivity(previous);
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the timer.
                Intent favoriteIntent = new Intent(Scissors_05.this,Favourites.class);
                startActivity(favoriteIntent);
                break;
            case R.id.homeIcon:
                // Same reset as the other navigation cases before returning to the main screen.
                if (mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); } //Stop & reset MediaPlayer player playing //Before move to new activity
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHome = new Intent(Scissors_05.this, ActivityMain.class);
                startActivity(intentHome);
                break;
        }//end switch
    }

    //Loop icon follows the checkbox state
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly rather than the isChecked argument; both hold the same value
        // when this runs. Only the icon changes here.
        if(checkBox1.isChecked()){ ic_loop.setImageResource(R.drawable.ic_loop_repeat_one); } else  { ic_loop.setImageResource(R.drawable.ic_loop_repeat);}
    }
    /*
	Override onDestroy to stop the sound and the timer when the activity is destroyed
	 */
    @Override
    protected void onDestroy() {
        // Stop is applied only when sound is playing.
        if (mp.isPlaying()) { mp.stop(); } //Stop & reset MediaPlayer player playing
        // Cancelling keeps a pending onFinish from calling start on the player released below.
        if(myCountDownTimer != null){ timeView.setText(getResources().getString(R.string.txt_default_time_en)); myCountDownTimer.cancel(); }
        // After release the player must not be used again; it frees the player's resources in
        // whatever state it is in.
        mp.release();
        // Both ad objects are destroyed so they stop their work once the screen is gone.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this screen's own resources are released.
        super.onDestroy();
    }

}
