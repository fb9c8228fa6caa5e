/*
 * Drives one screen that streams a single remote sound clip. The user can play, pause, stop or
 * loop it, or schedule it with a countdown picked from a spinner. onCreate builds the ad views and
 * creates the MediaPlayer, hands its blocking prepare to a background executor, and then registers
 * this activity as listener for the buttons, spinner, loop checkbox and side menu. The shared
 * mpPrepared flag gates every start() call: it turns true only after a prepare succeeds, and it is
 * cleared whenever a stop path calls stop() and prepareAsync(). At most one CountDownTimer is held
 * at a time; when it finishes it plays the clip and resets the spinner to Off, and most ways of
 * leaving the screen stop the sound and cancel the timer first.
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

//Fart Sound 07
public class Fart_Sound_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote location of the clip. The background task passes it to setDataSource, so playback
     * needs network access and nothing can play until that prepare succeeds.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Single player for the whole activity: created in onCreate, prepared on the executor thread,
     * reset by stop plus prepareAsync, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the OnPreparedListener, read on the UI thread;
     * volatile makes the background write visible to click and timer handlers. True means start()
     * may be called.
     */
    private volatile boolean mpPrepared;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * Spinner entries from getCustomList; position 0 is Off, which every reset path selects.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private TextView timeView;
    /**
     * Holds the running countdown, or null. Each spinner branch cancels the previous timer before
     * replacing it, so a superseded countdown never fires the clip.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Fart_Sound_07.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_07);
        //------ AUDIENCE NETWORK INITIALIZATION -------//
        AudienceNetworkAds.initialize(this);

        // The banner is created with the placement id from resources, attached to banner_container
        // and then loaded. The native banner loads separately through loadNativeBanner.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();
        //Prepare the media player off the main thread
        myProgressBar=findViewById(R.id.myProgressBar);
        // The player is built here on the UI thread so the handlers below can call mp directly;
        // only the slow prepare moves to the executor.
        mp = new MediaPlayer();
        // Fires after each prepareAsync started by the stop and navigation handlers, turning
        // mpPrepared back on so Play and the timers can start the clip again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the one prepare task, keeping the network fetch done by
        // prepare() off the UI thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Runnable myRunnable= new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the progress bar is shown through
                // runOnUiThread before the blocking prepare begins.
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
                    // mp is created in onCreate before this task runs, so this check always passes.
                    if (mp != null) {
                        // The Context-plus-Uri form lets the player fetch the clip from the remote
                        // address.
                        mp.setDataSource(Fart_Sound_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; if it throws, mpPrepared stays false and later
                        // start() calls are skipped.
                        mp.prepare();
                        // Setting the flag here turns it on as soon as the blocking prepare
                        // returns, without waiting for the listener.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // All four catches only print the stack trace; control then reaches the UI
                    // update below, which reports the failure to the user.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success or failure alike: the progress bar is hidden either way, and
                // the toast appears only when the prepare did not succeed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        // The task starts now and onCreate goes on wiring views while it runs, so buttons can be
        // tapped before the clip is ready; their start() calls are skipped until then.
        service.execute(myRunnable);

        customSpinner=findViewById(R.id.customIconSpinner);
        // The list feeds CustomAdapter; its labels must match the strings that onItemSelected
        // compares.
        customList =getCustomList();//call the custom list
        CustomAdapter customAdapter=new CustomAdapter(this, customList);
        if(customSpinner !=null){
        customSpinner.setAdapter(customAdapter);
        customSpinner.setOnItemSelectedListener(this);}
        //Initialize widgets
        checkBox1=findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon here; its checked state is read again each time
        // the clip starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop=findViewById(R.id.ic_loop);
        LL_TimeView=findViewById(R.id.LL_TimeView);
        timeView=findViewById(R.id.timeView);
        CardView playCard=findViewById(R.id.playSoundCard);
        CardView pauseCard=findViewById(R.id.PauseCard);
        CardView stopCard=findViewById(R.id.StopCard);
        CardView resetCard=findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);
        // All nine clickable views share this activity as listener and are told apart by id in
        // onClick.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        //SideMenu
        drawerlayout=findViewById(R.id.drawer_layout);
        NavigationView navigationView=findViewById(R.id.nav_view);
        Toolbar toolbar=findViewById(R.id.toolbar);//call tool bar
        setSupportActionBar(toolbar);//set tool bar
        // bringToFront keeps the navigation view above the content so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home); //mark home as the selected item in side menu

    }
    //--------AUDIENCE NETWORK NATIVE -----------//
    private void loadNativeBanner(){
        // Creates the native banner from the resource placement id and loads it with a listener.
        // Nothing is shown until onAdLoaded hands the ad to inflateAd; errors and other events are
        // only logged.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e(TAG,"Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG,"Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG,"Native ad is loaded and ready to be displayed!");
                // Ignores a load callback for any ad other than the one this activity currently
                // holds, so only the current ad is ever inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG,"Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG,"Native ad impression logged!");
            }

        };
        // loadAd returns at once; results arrive later through the listener callbacks above.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }
    /**
     * Inflates the banner template into native_banner_ad_container and fills the AdChoices slot,
     * title, social context, sponsored label and call to action from the ad. It then registers the
     * view so the title and button handle clicks and the icon view shows the ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd){
        // Detaches the ad from any view it was registered with before binding it to the new
        // layout.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflated layout takes the container's layout params without
        // being attached yet; the next line adds it.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves exactly one options view, at index 0.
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
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    //---------FINISH NATIVE-------------------------//
    //Close the side menu, or go back when it is closed
    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it; the activity goes back only on a later press.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    //Side Menu
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About leave the screen, so they silence the clip and clear the timer. Rate and
        // Share open other apps and leave playback alone. The drawer closes after any item, and
        // returning true marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // stop() leaves the player unusable until it is prepared again, so the flag is
                // cleared and prepareAsync restarts preparation; the listener sets the flag back
                // when it completes.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();  
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 (Off) makes onItemSelected cancel the timer, set the
                    // field to null and hide the countdown row.
                    customSpinner.setSelection(0);
                  }
                break;

            case R.id.nav_rate:
                // The market scheme needs an installed store app; without one, startActivity
                // throws ActivityNotFoundException, which is caught below to show a toast.
                try {
                    Intent RateIntent = new Intent(Intent.ACTION_VIEW);
                    RateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(RateIntent);
                }

                catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:

                Intent ShareIntent = new Intent(Intent.ACTION_SEND);
                ShareIntent.setType("text/plain");
                ShareIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                ShareIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:" +
                        "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(ShareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Time Spinner
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the field from scratch on each call and returns it. The order fixes the spinner
        // positions, with Off at 0.
        customList =new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));
        return customList;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the label text, not the position. Off cancels and hides the countdown;
        // every other label cancels any running timer and starts a fresh one of its length plus
        // 100 ms. The spinner also reports its first selection after layout, which is Off and only
        // hides the row.
        CustomItem selectedSpinnerItem=(CustomItem) parent.getSelectedItem();
        //Off
        if(selectedSpinnerItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // INVISIBLE keeps the row's space, so the layout does not shift when a countdown later
            // shows it.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        //15 Sec
        else{if(selectedSpinnerItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick on a whole second. With 15100 ms left,
            // toSeconds gives 15, shown as 00:15; with exactly 15000 ms, the small delay before
            // the first tick would show 00:14.
            myCountDownTimer=new CountDownTimer(15100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded. For example,
                    // at 75000 ms left this gives 1 minute and 75 mod 60 = 15 seconds, shown as
                    // 01:15.
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //30 Sec
        if(selectedSpinnerItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second case, using 30100 ms; the first tick shows 00:30.
            myCountDownTimer=new CountDownTimer(30100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //1min
        if(selectedSpinnerItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 60100 ms, toMinutes gives 1 and toSeconds gives 60 mod 60 = 0, so the first
            // tick reads 01:00.
            myCountDownTimer=new CountDownTimer(60100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);

                }
            }.start();
        }
        //2min
        if(selectedSpinnerItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms, first shown as 02:00; the flow matches the shorter cases.
            myCountDownTimer=new CountDownTimer(120100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //5min
        if(selectedSpinnerItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, first shown as 05:00.
            myCountDownTimer=new CountDownTimer(300100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //15min
        if(selectedSpinnerItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 900100 ms, toMinutes gives 15 and toSeconds gives 900 mod 60 = 0, so the first
            // tick reads 15:00. The modulo on minutes never changes a value, because no option
            // reaches 60 minutes.
            myCountDownTimer=new CountDownTimer(900100,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);}
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //play sound
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        } }
    /**
     * No action is needed when the selection becomes empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        // The buttons that leave the screen (previous, home, media previous and media next) first
        // stop the clip and reset the timer, then start their target. Favourites opens without
        // touching playback, and Play, Pause, Stop and Reset act on this screen.
        switch (view.getId()) {
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                 // The target starts after the cleanup, so the clip is already silent when the new
                 // screen opens.
                 startActivity(new Intent(this, Fart_Sound_Main.class));

                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;


            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The media arrows open Fart_Sound_06 and Fart_Sound_08 with the same cleanup as
                // Home.
                startActivity(new Intent(this, Fart_Sound_06.class));

                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                 //reset timer
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Fart_Sound_08.class));

                break;

            case R.id.playSoundCard:
                // Play calls start() once the player is prepared and sets looping from the
                // checkbox, so the loop choice is read at play time.
                if (mpPrepared && checkBox1.isChecked()){
                    // start() after a pause resumes from the paused position, while after a
                    // completed clip it plays again from the beginning. Looping is set right
                    // after, so it applies to this playback.
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause acts only while playing and leaves mpPrepared true, so a later Play
                // resumes the clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stop also clears looping and unticks the loop box, but only while the sound is
                // playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Until prepareAsync completes, mpPrepared stays false and Play does nothing;
                    // the listener turns it back on.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also fires onCheckedChanged, which switches the icon back
                    // to the plain repeat image.
                    checkBox1.setChecked(false);}
                //reset timer
                if(myCountDownTimer!=null){
                    // The timer is reset even when nothing was playing, so Stop also cancels a
                    // pending countdown.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one.
                // onDestroy then releases the player and ads, and the new instance prepares the
                // clip again from scratch.
                startActivity(getIntent());
                finish();

                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; both describe the same box, the only
        // view registered with this listener. Only the icon changes here, because looping is
        // applied when the clip starts.
        if (checkBox1.isChecked())   {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }


    //.........Stop counter and media when exit......
    @Override
    protected void onDestroy() {
        // Stops the sound and cancels the timer before the activity goes, so neither outlives it.
        if (mp.isPlaying()) {
            mp.stop();  }
        if (myCountDownTimer!=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel(); }
        // release() frees the player's resources; after this the activity makes no further calls
        // on mp.
        mp.release();
        // Each ad object is destroyed only when set: adView is created in onCreate, and
        // nativeBannerAd in loadNativeBanner.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
