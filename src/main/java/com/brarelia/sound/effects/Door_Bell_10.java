/*
 * Streams one door bell sound from a remote URL into a single MediaPlayer and lets the user play,
 * pause, stop or loop it, or schedule it with a countdown picked in a spinner. onCreate starts one
 * background executor task that sets the player's data source and blocks in prepare(), showing a
 * progress bar meanwhile and a toast if preparation fails. The volatile mpPrepared flag is the
 * shared gate that each play path checks before start(). Stop and navigation handlers stop the
 * player, clear the flag and call prepareAsync, so the OnPreparedListener sets it again. The
 * screen also hosts a banner ad, a native banner ad and a navigation drawer, and frees the player,
 * timer and ads in onDestroy.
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
 * The activity is the single listener for drawer items, spinner selection, view clicks and the
 * loop checkbox, so every interaction is routed back into the methods of this class.
 */
public class Door_Bell_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
                        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

      // mediaplayer declaration
      String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/door-bell%2Fdoor_bell_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
      /**
       * One player serves the whole activity. A stopped MediaPlayer cannot be started again until
       * it has been prepared again, which is why each stop path below calls prepareAsync.
       */
      private MediaPlayer mp;
      /**
       * Written from the executor thread and from the OnPreparedListener, and read on the main
       * thread, hence volatile. It is true only after a successful prepare and is cleared before
       * each re-preparation, so play requests made during that window are ignored.
       */
      private volatile boolean mpPrepared;
      //------------------------------------
      // navigation view and DrawerLayout
      private DrawerLayout drawerlayout;
      //-----------------------------------
      // spinner and CustomAdapter declaration
      private Spinner customSpinner;
      /**
       * Filled by getCustomList. onItemSelected matches items by their name string, so renaming an
       * entry changes which timer it starts.
       */
      private ArrayList<CustomItem> customList;
      //-----------------------------------
      // Loop declaration
      private ImageView ic_loop;
      /**
       * Its checked state is read only when start() is called, so it decides looping for that
       * start. Toggling it later only swaps the loop icon.
       */
      private CheckBox checkBox1;
      //------------------------------------------
      private CountDownTimer myCountDownTimer;
      /**
       * Holds the countdown display. It is shown when a timed entry is chosen and hidden when
       * "Off" is selected.
       */
      private LinearLayout LL_TimeView;
      private TextView timeView;
      //------------------------------------------
      private ProgressBar myProgressBar;
      //------------------------------------------

      // Meta Audience Network Ads
      // banner ad start
      private AdView adView;

      /**
       * Simple name of the runtime class, used as the log tag for the native ad callbacks.
       */
      private final String TAG = Door_Bell_10.this.getClass().getSimpleName();
      /**
       * The ad currently being loaded. onAdLoaded compares the callback's ad against this field
       * before inflating anything.
       */
      private NativeBannerAd nativeBannerAd;
      private NativeAdLayout nativeAdLayout;
      private LinearLayout nativeAdView;


      /**
       * Setup runs in this order: ads, background player preparation, spinner, loop and timer
       * views, click listeners, then the drawer. Preparation starts before the views are looked
       * up, but its UI updates are posted to the main thread, so they run after onCreate returns.
       */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.door_bell_10);

            // Meta ads display code below
            AudienceNetworkAds.initialize(this);
            // The placement id comes from string resources, and the banner is a fixed 50dp-high ad
            // added to banner_container.
            adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);
            // Add the ad view to your activity layout
            adContainer.addView(adView);
            // Request an ad
            adView.loadAd();

            // Loading Ad code goes here
            loadNativeBanner();

            // Progress Bar declaration
            myProgressBar = findViewById(R.id.myProgressBar);

            // Created on the main thread. The listener below fires after the prepareAsync calls
            // made by the stop and navigation paths, which re-arms the play gate.
            mp = new MediaPlayer();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Reopens playback once an asynchronous re-preparation after a stop has
                    // finished.
                    mpPrepared = true;
                }
            });
            // Executor
            Executor newProgressBarExecutor = Executors.newSingleThreadExecutor();
            // A single background thread keeps the blocking network prepare() off the main thread.
            // Only the progress bar and toast changes are posted back with runOnUiThread.
            newProgressBarExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                        // the inner runnable() created to update the UI
                        runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                    // Keeps the progress bar visible for as long as the data
                                    // source is being fetched and prepared.
                                    myProgressBar.setVisibility(View.VISIBLE);
                              }
                        });

                        // The player is prepared from the background thread, while the click and
                        // timer handlers check mpPrepared on the main thread.
                        // setAudioAttributes was added in Lollipop
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                              // Marks the stream as media or music so it plays on the media
                              // volume. Older devices skip this block.
                              mp.setAudioAttributes(new AudioAttributes.Builder()
                                      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                      .setUsage(AudioAttributes.USAGE_MEDIA)
                                      .build());
                        }
                        try {
                              // Only configures and prepares the player when one exists. If it is
                              // null, the flag stays false and the toast below appears.
                              if (mp != null) {
                                    mp.setDataSource(Door_Bell_10.this, Uri.parse(mpUrl));
                                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    // Blocks this background thread until the remote file is ready
                                    // to play or fails. A failure jumps to the catch blocks with
                                    // the flag still false.
                                    mp.prepare();
                                    // Reached only when prepare() returned normally, so a true
                                    // value means the data source is ready for start().
                                    mpPrepared = true;
                              }
                        } catch (IllegalStateException e) {
                              // Every failure is only logged. The flag stays false, so the play
                              // card and timers do nothing, and the posted runnable shows the
                              // connection toast.
                              e.printStackTrace();
                        } catch (IOException e) {
                              e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                              e.printStackTrace();
                        }catch (Exception exception){
                              exception.printStackTrace();
                        }
                        // the inner runnable() created to update the UI
                        runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                    // The bar is hidden after each attempt, whether or not it
                                    // succeeded.
                                    myProgressBar.setVisibility(View.GONE);
                                    // The flag is read after the background work has finished, so
                                    // the toast appears only when preparation failed.
                                    if (!mpPrepared) {
                                        Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                                    }
                              }
                        });
                  }
            });

            // Spinner
            customSpinner = findViewById(R.id.customIconSpinner);
            // getCustomList also assigns the field, so this assignment and the field hold the same
            // list.
            customList = getCustomList();
            CustomAdapter mCustomAdapter = new CustomAdapter(this, customList);
            if (customSpinner != null) {
                  // Adapter and listener are attached only when the spinner exists in the layout.
                  // Once laid out, the spinner reports its first item, "Off", which hides the time
                  // view.
                  customSpinner.setAdapter(mCustomAdapter);
                  customSpinner.setOnItemSelectedListener(this);
            }
            // Loop
            checkBox1 = findViewById(R.id.checkBox1);
            // The listener only swaps the loop icon. Looping itself is applied when playback
            // starts.
            checkBox1.setOnCheckedChangeListener(this);
            ic_loop = findViewById(R.id.ic_loop);
            // count down timer
            LL_TimeView = findViewById(R.id.LL_TimeView);
            timeView = findViewById(R.id.timeView);


            // cardviews declaration
            CardView playSound = findViewById(R.id.playSoundCard);
            CardView pauseSound = findViewById(R.id.PauseCard);
            CardView stopSound = findViewById(R.id.StopCard);
            CardView resetSound = findViewById(R.id.ResetCard);
            //----------------------------------------------------------
            // ImageView declaration
            ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
            ImageView homeIcon = findViewById(R.id.homeIcon);
            ImageView nextIcon = findViewById(R.id.mediaNextIcon);
            ImageView backIcon = findViewById(R.id.previousIcon);
            ImageView favouriteButton = findViewById(R.id.favoriteIcon);
            //----------------------------------------------------------
            // onclickListener method
            playSound.setOnClickListener(this);
            pauseSound.setOnClickListener(this);
            stopSound.setOnClickListener(this);
            resetSound.setOnClickListener(this);
            //below methods for bottom navigation button
            backIcon.setOnClickListener(this);
            favouriteButton.setOnClickListener(this);
            homeIcon.setOnClickListener(this);
            mediaPreviousIcon.setOnClickListener(this);
            nextIcon.setOnClickListener(this);

            //----------------------------------------------------------
            drawerlayout = findViewById(R.id.drawer_layout);
            NavigationView navigationView = findViewById(R.id.nav_view);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Raises the navigation view above its siblings in the drawer layout so it receives
            // touches when open.
            navigationView.bringToFront();
            // Ties the drawer to the toolbar's hamburger icon. syncState after addDrawerListener
            // makes the icon match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerlayout.addDrawerListener(toggle);
            toggle.syncState();

            navigationView.setNavigationItemSelectedListener(this);
            // Highlights the home entry in the drawer menu.
            navigationView.setCheckedItem(R.id.nav_home);

      }

      /**
       * Load Native Banner Ad into the Ad View.
       * See inflateAd(NativeBannerAd).
       */
      private void loadNativeBanner(){
            // Instantiate a NativeBannerAd object.
            nativeBannerAd = new NativeBannerAd(Door_Bell_10.this, getResources().getString(R.string.meta_native_banner_ad));

            // Every callback except onAdLoaded only logs. After an error the native container
            // stays empty.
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

                  // The only callback that builds the native ad view.
                  @Override
                  public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                        // Ignore callbacks for an ad other than the current one
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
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

            // Request an ad
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

      }
      /**
       * Populating a native ad view that is on the screen
       */
      private void inflateAd(NativeBannerAd nativeBannerAd) {

            // Unregister last ad
            nativeBannerAd.unregisterView();

            // Add the Ad view into the ad container.
            nativeAdLayout = findViewById(R.id.native_banner_ad_container);
            // Inflates the ad layout into the native container without attaching it, then adds it
            // explicitly on the next step.
            LayoutInflater inflater = LayoutInflater.from(Door_Bell_10.this);
            // Inflate the Ad view.
            nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
            nativeAdLayout.addView(nativeAdView);

            // Add the AdChoices icon
            RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
            // The AdChoices view is bound to this ad and its layout. Clearing the container first
            // keeps only one such view at index 0.
            AdOptionsView adOptionsView = new AdOptionsView(Door_Bell_10.this, nativeBannerAd, nativeAdLayout);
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
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            // Title, social context and sponsored label are filled from the loaded ad's metadata.
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole ad view is registered for impressions, and the MediaView receives the ad
            // icon. Only the title and the call-to-action button are clickable.
            nativeBannerAd.registerViewForInteraction(
                    nativeAdView,
                    nativeAdIconView,
                    clickableViews);
      }

      /**
       * Back first closes an open drawer. Only when the drawer is closed does it fall through to
       * the default behaviour.
       */
      @Override
      public void onBackPressed() {
            if(drawerlayout.isDrawerOpen(GravityCompat.START)){
                  drawerlayout.closeDrawer(GravityCompat.START);
            }
            else {
                  // This is to call to the super layer of on backpressed meaning to do what already being done
                  super.onBackPressed();
            }
      }

      /**
       * Home and About start their activity, then stop playback and cancel any timer, without
       * finishing this screen. Share and Rate hand off to other apps. Each path closes the drawer
       * and returns true to mark the item as handled.
       */
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()){
                  case R.id.nav_home:
                        Intent MainIntent = new Intent(this, ActivityMain.class);
                        startActivity(MainIntent);
                        // Stopping requires a new prepare before the next start. The flag is
                        // cleared first so that play is ignored until the OnPreparedListener
                        // fires.
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        // Cancelling stops future ticks. setSelection(0) moves the spinner back to
                        // "Off", and when that changes the selection, the Off handler nulls the
                        // timer and hides the time view.
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        break;

                  case R.id.nav_about:
                        Intent aboutAppIntent = new Intent(this, AboutApp.class);
                        startActivity(aboutAppIntent);
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }

                        break;

                  case R.id.nav_share:
                        // share the app link as plain text
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // Subject and body are sent as plain text extras.
                        String shareSubject = "Funny Prank Sound Effects | Free Download";
                        String shareBodyText =  "Funny Prank Sound Effects:\n" +
                                "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                                " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects" ;
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT,shareSubject);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,shareBodyText);
                        // The chooser lets the user pick any app that accepts the text.
                        startActivity(Intent.createChooser(sendIntent,"Share with:"));

                        break;

                  case R.id.nav_rate:
                        try {
                              Intent marketRateIntent = new Intent(Intent.ACTION_VIEW);
                              // The market: scheme only resolves when a store app is installed.
                              // Otherwise startActivity throws the exception caught below.
                              marketRateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                              startActivity(marketRateIntent);
                        } catch (ActivityNotFoundException e) {
                              // Shown instead of crashing when no app can open the store link.
                              Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                        }

                        break;
            }

            // Runs for every item, including ids that match no case.
            drawerlayout.closeDrawer(GravityCompat.START);
            return true;
      }

      //************************* Custom Drop down list, Custom Adapter code Below**************************
      private ArrayList<CustomItem> getCustomList() {
            // Rebuilds the list on each call and stores it in the field. Index 0 must stay "Off",
            // because every reset path calls setSelection(0).
            customList = new ArrayList<>();
            customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
            // Each label must match a string compared in onItemSelected. An unmatched label would
            // be displayed but would start no timer.
            customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
            customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
            customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
            customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
            customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
            customList.add(new CustomItem("15min", R.drawable.ic_round_timer));


            return customList;
      }
      // Spinner View setOnItemSelected & setOnNothingSelected
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The choice is made from the selected item's name, not its position. Exactly one of
            // the independent if blocks below matches each name.
            CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
            if(clickedItem.getSpinnerItemName().equals("Off")){
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        // Nulling the field lets the other handlers' null checks treat the timer
                        // as gone.
                        myCountDownTimer = null;
                  }
                  // hide the timerview
                  LL_TimeView.setVisibility(View.INVISIBLE);
            }if(clickedItem.getSpinnerItemName().equals("15sec")){
                  // Makesure the previous timer are nullified before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(15100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              // Whole minutes and leftover seconds are each taken mod 60. For
                              // example, 125,100 ms gives 2 minutes and 125 % 60 = 5 seconds,
                              // which displays as "02:05".
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }


                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
                              // The loop checkbox is read at finish time. If the player never got
                              // prepared, nothing plays, but the spinner still resets below.
                              if (mpPrepared && checkBox1.isChecked()){
                                    mp.start();
                                    mp.setLooping(true);
                              }else if (mpPrepared){
                                    mp.start();
                                    mp.setLooping(false);
                              }
                              // Returning the spinner to "Off" fires the Off branch, which clears
                              // the finished timer and hides the time view.
                              customSpinner.setSelection(0);
                        }
                  }.start();
            }
            if(clickedItem.getSpinnerItemName().equals("30sec")){
                  // Makesure the previous timer are nullified before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(30100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }


                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
                              // The same play rule as the other timers: loop only when the
                              // checkbox is ticked at the moment the timer ends.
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
            if(clickedItem.getSpinnerItemName().equals("1min")){
                  // Makesure the previous timer are nullified before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(60100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }


                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
                              if (mpPrepared && checkBox1.isChecked()){
                                    mp.start();
                                    mp.setLooping(true);
                              }else if (mpPrepared){
                                    mp.start();
                                    mp.setLooping(false);
                              }
                              // Resets the spinner so the same duration can be picked again.
                              // Selecting the item that is already selected would not call this
                              // handler.
                              customSpinner.setSelection(0);
                        }
                  }.start();
            }
            if(clickedItem.getSpinnerItemName().equals("2min")){
                  // Makesure the previous timer are cancelled before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(120100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }


                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
                              if (mpPrepared && checkBox1.isChecked()){
                                    mp.start();
                                    mp.setLooping(true);
                              }else if (mpPrepared){
                                    mp.start();
                                    mp.setLooping(false);
                              }
                              // Back to "Off", which nulls the timer field through the spinner's
                              // listener.
                              customSpinner.setSelection(0);
                        }
                  }.start();
            }
            if(clickedItem.getSpinnerItemName().equals("5min")){
                  // Makesure the previous timer are cancelled before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(300100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }


                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
                              if (mpPrepared && checkBox1.isChecked()){
                                    mp.start();
                                    mp.setLooping(true);
                              }else if (mpPrepared){
                                    mp.start();
                                    mp.setLooping(false);
                              }
                              // Same reset as the other durations, so the time view is hidden once
                              // the sound starts.
                              customSpinner.setSelection(0);
                        }
                  }.start();
            }
            if(clickedItem.getSpinnerItemName().equals("15min")){
                  // Makesure the previous timer are cancelled before adding new ones
                  if (myCountDownTimer != null){
                        this.myCountDownTimer.cancel();
                        myCountDownTimer = null;
                  }
                  // set this view visible once the countdowntime starts
                  LL_TimeView.setVisibility(View.VISIBLE);
                  // play the media here when timer reaches zero
                  this.myCountDownTimer = new CountDownTimer(900100, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                              String counterText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                              timeView.setText(counterText);
                        }

                        @Override
                        public void onFinish() {
                              timeView.setText(getResources().getString(R.string.txt_default_time_en));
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

      }

      /**
       * An empty selection leaves the timer and the player as they are.
       */
      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
      // button switch method for the player and navigation icons
      @Override
      public void onClick(View v) {
            // Player cards control the shared player directly. The navigation icons stop playback
            // and reset the timer before starting the next screen, except Favourites.
            switch (v.getId()){
                  case R.id.playSoundCard:  // to player play sound
                        // start() begins a prepared player or resumes a paused one from its
                        // position. The loop setting follows the checkbox at this moment.
                        if (mpPrepared && checkBox1.isChecked()){
                              mp.start();
                              mp.setLooping(true);
                        }else if (mpPrepared) {
                              mp.start();
                              mp.setLooping(false);
                        }

                        break;
                  case R.id.PauseCard: // to player pause sound
                        // Pauses only a playing player. Taps while idle or still preparing do
                        // nothing.
                        if (mp.isPlaying()){
                              mp.pause();
                        }

                        break;
                  case R.id.StopCard: // to player stop sound
                        // The second condition also catches a paused player, which is not playing
                        // but is prepared and has moved past position 0.
                        if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                              mp.stop();
                              mpPrepared = false;
                              // Re-preparation is asynchronous, and the OnPreparedListener
                              // restores the flag when it is done.
                              mp.prepareAsync();
                              mp.setLooping(false);
                              // Unchecking fires onCheckedChanged, which puts the loop icon back
                              // to its repeat state.
                              checkBox1.setChecked(false);
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        break;
                  case R.id.ResetCard: // to reset the activity to its original state
                        // Relaunching the same intent and finishing this instance builds a fresh
                        // screen, which creates a new player and fetches the sound again.
                        startActivity(getIntent());
                        finish(); // to finish the current activity
                        break;
                  case R.id.mediaPreviousIcon:
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        // Opens Door_Bell_09 after stopping playback and clearing any timer. This
                        // screen is not finished.
                        Intent mediaPlayBackIntent = new Intent(this, Door_Bell_09.class);
                        startActivity(mediaPlayBackIntent);
                        break;
                  case R.id.homeIcon:
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        // Opens the main screen with the same stop-and-reset steps as the drawer's
                        // Home entry.
                        Intent mainIntentBottom = new Intent(this, ActivityMain.class);
                        startActivity(mainIntentBottom);
                        break;
                  case R.id.mediaNextIcon:
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        // Opens Door_Bell_11 after the same stop and reset.
                        Intent nextSoundIntent = new Intent(this, Door_Bell_11.class);
                        startActivity(nextSoundIntent);
                        break;
                  case R.id.previousIcon:
                        if (mp.isPlaying()){
                              mp.stop();
                              mpPrepared = false;
                              mp.prepareAsync();
                        }
                        if (myCountDownTimer != null){
                              this.myCountDownTimer.cancel();
                              // reset the timerview in the spinner
                              this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                              customSpinner.setSelection(0);
                        }
                        // Opens Door_Bell_Main after stopping playback and resetting the timer.
                        Intent doorBellMain = new Intent(this, Door_Bell_Main.class);
                        startActivity(doorBellMain);
                        break;
                  case R.id.favoriteIcon:
                        // Opens Favourites directly, without touching the player or the timer.
                        Intent favouritesIntent = new Intent(this, Favourites.class);
                        startActivity(favouritesIntent);
                        break;
            }
      }

      // Checkbox
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reads the checkbox itself rather than the isChecked argument, which holds the same
            // value here. The single-repeat icon marks loop mode.
            if (checkBox1.isChecked()){
                  ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
            }
            else {
                  ic_loop.setImageResource(R.drawable.ic_loop_repeat);
            }

      }

      /**
       * Stops playback, cancels any timer, releases the player and destroys both ads before the
       * framework teardown.
       */
      @Override
      protected void onDestroy() {
            if (this.mp.isPlaying()){
                  this.mp.stop();
            }
            if (myCountDownTimer != null) {
                  // Cancelling here keeps the timer's onFinish from calling start() on the player
                  // released just below.
                  this.timeView.setText(String.valueOf(getResources().getString(R.string.txt_default_time_en)));
                  this.myCountDownTimer.cancel();
            }
            // Frees the player's native resources. mp must not be used after this.
            this.mp.release();
            if (adView != null) {
                adView.destroy();
            }
            // Destroying the native ad ends its loading and view registration along with the
            // activity.
            if (nativeBannerAd != null) {
                nativeBannerAd.destroy();
            }
            super.onDestroy();
      }
}
