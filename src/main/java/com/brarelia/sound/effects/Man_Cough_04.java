/*
 * Plays one streamed cough clip on a single screen, with play, pause, stop, loop and a delayed
 * start, alongside a banner ad, a native banner ad, a navigation drawer and links to neighbouring
 * clips. onCreate builds the player and prepares it on a worker thread. The volatile mpPrepared
 * flag, set when preparing completes, gates every start path. The spinner drives one
 * CountDownTimer whose onFinish starts the sound and selects position 0, which routes back through
 * onItemSelected to clear the timer. Most paths that leave the screen stop playback, re-prepare
 * the player and reset the timer first, and onDestroy releases the player and the ads.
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
 * Acts as its own listener for drawer items, spinner selections, button clicks and the loop
 * checkbox, so each callback below dispatches on the item id or the view id.
 */
public class Man_Cough_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
      AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
   /**
    * One player for the activity's lifetime. It is created in onCreate, re-prepared after every
    * stop and released only in onDestroy.
    */
   private MediaPlayer mp;
   /**
    * Written on the worker thread after prepare and on the main thread by the prepared listener
    * and the stop paths, and read on the main thread. volatile makes the worker's write visible to
    * the UI thread. Every start call checks that it is true first.
    */
   private volatile boolean mpPrepared;
   private AdView adView;
   private NativeBannerAd nativeBannerAd;
   private NativeAdLayout nativeAdLayout;
   private LinearLayout nativeAdView;
   private Spinner customSpinner;
   private ArrayList<CustomItem> customList;
   /**
    * Holds at most one countdown. Stop paths cancel it and then select position 0, and the Off
    * branch of onItemSelected then sets it to null.
    */
   private CountDownTimer myCountDownTimer;
   /**
    * Container of the countdown text. It is shown while a timer runs and hidden again by the Off
    * branch.
    */
   private LinearLayout LL_TimeView;
   private TextView timeView;
   /**
    * Its checked state decides looping only at the moment playback starts, not while a clip is
    * already playing.
    */
   private CheckBox checkBox1;
   private ProgressBar myProgressBar;
   private ImageView ic_loop;
   /**
    * Read once by the worker thread in onCreate. After a stop, prepareAsync reuses the data source
    * already set on the player, so this value is not read again.
    */
   String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_4.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

   //Navigation Drawer
   private DrawerLayout drawerlayout;
   /**
    * Log tag used only by the native ad callbacks.
    */
   private final String TAG = Man_Cough_04.class.getSimpleName();

   /**
    * Sets everything up in one pass: ads, the player and its background preparation, the spinner,
    * the buttons and then the drawer. The callbacks below use fields assigned here, so they rely
    * on onCreate having run to the end.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.man_cough_04);
      // The ad SDK is initialized before any ad object is created or loaded in this method.
      AudienceNetworkAds.initialize(this);
      // The banner is added to its container before loadAd, so it already has a place to draw when
      // the ad arrives.
      adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
      LinearLayout LL_banner_container = findViewById(R.id.banner_container);
      LL_banner_container.addView(adView);
      adView.loadAd();

      // The native banner loads asynchronously. It is inflated into its container only when
      // onAdLoaded fires.
      loadNativeBanner();
      // Looked up before the worker starts, because the worker's first UI runnable makes it
      // visible.
      myProgressBar = findViewById(R.id.myProgressBar);

      // The player is constructed on the main thread, but its data source and prepare are set on
      // the worker thread below.
      mp = new MediaPlayer();
      // Fires when an asynchronous prepare completes. This is how the stop and navigation paths
      // that call prepareAsync get mpPrepared back to true.
      mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer player) {
              mpPrepared = true;
          }
      });
      ///////////// Streaming audio in background thread ///////////////////
      Executor executor = Executors.newSingleThreadExecutor();
      // prepare() blocks while the stream is fetched over the network, so it runs on a worker
      // thread and not on the UI thread. The progress bar can only be changed from the UI thread,
      // which is why both visibility changes go through runOnUiThread.
      executor.execute(new Runnable() {
         @Override
         public void run() {
            // UI code goes here
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  myProgressBar.setVisibility(View.VISIBLE);
               }
            });
            // Do a time-consuming task
            //API level 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               // setAudioAttributes exists only from API 21. Older devices fall back on the stream
               // type set below.
               mp.setAudioAttributes(new AudioAttributes.Builder()
                     .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                     .setUsage(AudioAttributes.USAGE_MEDIA)
                     .build());
            }
            //DETERMINE DATA SOURCE
            try {
               // The field was assigned before the executor was given this task, so this check
               // passes on the normal path.
               if (mp != null) {
                  mp.setDataSource(Man_Cough_04.this, Uri.parse(mpUrl));
                  mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                  // A synchronous prepare puts the player into the prepared state, which start()
                  // needs. If any exception is caught here, the player is left unprepared.
                  mp.prepare();
                  // Set directly as well as by the listener, so the flag is already true when the
                  // UI runnable below reads it.
                  mpPrepared = true;
               } //DATA SOURCE DETERMINED
            } catch (IllegalStateException ex) {
               // Each catch only prints the stack trace. mpPrepared stays false, and the runnable
               // after the try block reports that with a toast.
               ex.printStackTrace();
            } catch (IOException ex) {
               ex.printStackTrace();
            } catch (IllegalArgumentException ex) {
               ex.printStackTrace();
            } catch (Exception ex) {
               ex.printStackTrace();
            }
            // Posted after the try block, so it runs whatever the outcome and reads the flag the
            // worker has just written.
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  // The bar is hidden whether preparing succeeded or failed, because this step
                  // runs after the try block.
                  myProgressBar.setVisibility(View.GONE);
                  if (!mpPrepared) {
                      // The toast is the only visible sign that streaming failed. The Play button
                      // and the timers stay silent because mpPrepared is false.
                      Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                  }
               }
            });
         }
      });
      ///////////// Streaming audio in background thread ///////////////////

      //start custom spinner
      customSpinner = findViewById(R.id.customIconSpinner);
      // getCustomList also assigns the field itself, so this assignment stores the same list
      // again.
      customList = getCustomList();
      // The adapter is built even when the spinner is missing from the layout. In that case it is
      // simply never attached.
      CustomAdapter customSpinnerAdapter = new CustomAdapter(Man_Cough_04.this, customList);
      // The adapter and listener are attached only when the spinner exists in the layout.
      if (customSpinner != null) {
         customSpinner.setAdapter(customSpinnerAdapter);
         // A Spinner normally reports its initial selection to the listener after layout, so
         // position 0 runs the Off branch at startup and hides the time view.
         customSpinner.setOnItemSelectedListener(this);

      }
      checkBox1 = findViewById(R.id.checkBox1);
      // Toggling the box calls onCheckedChanged, which only swaps the loop icon.
      checkBox1.setOnCheckedChangeListener(this);
      ic_loop = findViewById(R.id.ic_loop);
      //CountDown Timer views
      LL_TimeView = findViewById(R.id.LL_TimeView);
      timeView = findViewById(R.id.timeView);

      // The four cards control playback. All of them share onClick, which tells them apart by view
      // id.
      CardView playSoundCard = findViewById(R.id.playSoundCard);
      CardView pauseCard = findViewById(R.id.PauseCard);
      CardView stopCard = findViewById(R.id.StopCard);
      CardView resetCard = findViewById(R.id.ResetCard);

      // These icons leave the screen. Every one except favoriteIcon first stops the sound and
      // resets the timer.
      ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
      ImageView homeIcon = findViewById(R.id.homeIcon);
      ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
      ImageView previousIcon = findViewById(R.id.previousIcon);
      ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

      playSoundCard.setOnClickListener(this);
      pauseCard.setOnClickListener(this);
      stopCard.setOnClickListener(this);
      resetCard.setOnClickListener(this);
      previousIcon.setOnClickListener(this);
      favoriteIcon.setOnClickListener(this);
      homeIcon.setOnClickListener(this);
      mediaPreviousIcon.setOnClickListener(this);
      mediaNextIcon.setOnClickListener(this);
      //Set Navigation drawer
      drawerlayout = findViewById(R.id.drawer_layout);
      NavigationView navView = findViewById(R.id.nav_view);
      Toolbar toolbar = findViewById(R.id.toolbar);
      // The toolbar has to be the action bar before the toggle below is built from it.
      setSupportActionBar(toolbar);
      // Bringing the navigation view to the front keeps it above the content so it receives
      // touches.
      navView.bringToFront();
      // The toggle shows the drawer icon in the toolbar and opens or closes the drawer when that
      // icon is tapped.
      ActionBarDrawerToggle dTToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawerlayout.addDrawerListener(dTToggle);
      // syncState matches the toolbar icon to the drawer's current open or closed state.
      dTToggle.syncState();
      navView.setNavigationItemSelectedListener(this);
      // Home is shown as the checked drawer item on this screen.
      navView.setCheckedItem(R.id.nav_home);
   }

   //  Native banner ad
   private void loadNativeBanner() {
      // Instantiate a NativeBannerAd object.
      nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
      // Only onAdLoaded acts on the result. The other callbacks just log.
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
               // A loaded ad that is not the one currently held in the field is ignored and never
               // inflated.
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
    * The parameter shadows the field of the same name. Everything below works on the ad passed in.
    */
   private void inflateAd(NativeBannerAd nativeBannerAd) {
      // Unregister last ad
      nativeBannerAd.unregisterView();
      // Add the Native Ad to the ad view
      nativeAdLayout = findViewById(R.id.native_banner_ad_container);
      // Inflation uses the activity context so the ad layout takes the activity's theme.
      LayoutInflater inflater = LayoutInflater.from(Man_Cough_04.this);
      // With attachToRoot set to false, the view is returned unattached and is then added by hand
      // on the next line.
      nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
      nativeAdLayout.addView(nativeAdView);

      // Add the AdOptionsView
      RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
      // The options view is tied to both the ad and the layout that hosts it.
      AdOptionsView adOptionsView = new AdOptionsView(Man_Cough_04.this, nativeBannerAd, nativeAdLayout);
      // Clearing the container first keeps a single options view even if this method runs more
      // than once.
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);

      // Create native UI using the ad metadata.
      TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
      TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
      TextView nativeAdSponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
      MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
      Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

      // Set the Text.
      nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
      // INVISIBLE, not GONE, keeps the button's space, so the banner layout does not shift when
      // there is no call to action.
      nativeAdCallToAction.setVisibility(
            nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      // The advertiser name is what fills the title view.
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
      nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
      nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

      // Register the Title and CTA button to listen for clicks.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);
      // Only the title and the call-to-action button respond to clicks. The icon view is passed
      // separately so the ad can draw its icon into it.
      nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
   }

   @Override
   public void onBackPressed() {
      // Back closes an open drawer first. Only when the drawer is closed does it leave the screen.
      if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
         drawerlayout.closeDrawer(GravityCompat.START);
      } else {
         super.onBackPressed();
      }
   }

   /**
    * Each branch opens another screen or an outside app. The home and about branches also stop the
    * sound and the timer, while rate and share leave both running.
    */
   @Override
   public boolean onNavigationItemSelected(@NonNull MenuItem item) {
      switch (item.getItemId()) {
         case R.id.nav_home:
            //Go to Home Screen
            Intent homeIntent = new Intent(Man_Cough_04.this, ActivityMain.class);
            // The new screen starts before the sound stops. This activity is not finished, so it
            // stays on the back stack.
            startActivity(homeIntent);
            // Same stop-and-re-prepare pattern as the Stop button. The player stays usable if the
            // user returns to this screen.
            if (mp.isPlaying()) {
               mp.stop();
               // Cleared before prepareAsync, so Play and onFinish do nothing until the prepared
               // listener sets the flag again.
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               // Cancelling before selecting position 0 means the Off branch finds no countdown
               // left to fire.
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            break;
         case R.id.nav_about:
            //Go to About Screen
            Intent aboutIntent = new Intent(Man_Cough_04.this, AboutApp.class);
            startActivity(aboutIntent);
            // Same stop, re-prepare and timer reset as the home branch, so returning from the
            // about screen finds a usable player.
            if (mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            break;
         case R.id.nav_rate:
            // The market: scheme needs a store app to handle it. Without one, startActivity throws
            // and a toast is shown.
            try {
               Intent rateIntent = new Intent(Intent.ACTION_VIEW);
               rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
               startActivity(rateIntent);
            } catch (ActivityNotFoundException ex) {
               Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
            }
            break;
         case R.id.nav_share:
            // ACTION_SEND with a text/plain type offers the message to any app that accepts plain
            // text.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
            String shareApp = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
            // The text is sent as EXTRA_TEXT, and the subject line as EXTRA_SUBJECT above it, for
            // apps that use one.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareApp);
            // The chooser asks the user to pick a target every time instead of using a default
            // app.
            startActivity(Intent.createChooser(shareIntent, "Share with:"));
            break;
      }
      // The drawer closes after any item, and returning true marks the item as selected.
      drawerlayout.closeDrawer(GravityCompat.START);
      // Returning true keeps the chosen item checked in the drawer.
      return true;
   }

   //Creating the ArrayList of CustomItem
   //Adding items to the ArrayList
   private ArrayList<CustomItem> getCustomList() {
      // The order of this list sets the spinner positions. Position 0 must stay "Off", because
      // every reset path calls setSelection(0) to turn the timer off.
      customList = new ArrayList<>();
      customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
      // Every timed entry shares the same icon. Only Off uses a different one.
      customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
      customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
      customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
      customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
      customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
      customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
      return customList;
   }

   /**
    * Runs for user choices and for every programmatic setSelection(0) made by the stop paths and
    * by onFinish. The branch is chosen from parent.getSelectedItem rather than from position, so
    * the item name decides what happens.
    */
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // The branches below match on the item's name, so each label must equal the text added in
      // getCustomList exactly. A label that matches no branch neither starts nor cancels a timer.
      CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
      if (clickedItem.getSpinnerItemName().equals("Off")) {
         // Cancelling and nulling the timer here is what "Off" relies on. The onFinish handlers
         // select position 0 to come back through this path, which hides the time view.
         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }
         // INVISIBLE keeps the time view's space, so the layout does not move when it is hidden.
         LL_TimeView.setVisibility(View.INVISIBLE);

      } else {
         if (clickedItem.getSpinnerItemName().equals("15sec")) {
            // Each branch cancels any running timer before creating a new one, so only one
            // countdown runs at a time. Without this, an older timer could still fire onFinish and
            // start the sound.
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            // Shown before the timer starts, so the first tick's text is visible at once.
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full time. onTick gets about 15100
            // ms, toSeconds gives 15, so the display reads "00:15" rather than "00:14". The timer
            // then ticks once a second down to onFinish.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  // Formats as mm:ss. With 75000 ms left, minutes are 1 and seconds are 75 % 60 =
                  // 15, so the text is "01:15".
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  // Called on the main thread, so the text view can be set directly.
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  // The default text replaces the last tick value before the sound starts.
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // start() comes before setLooping, and the checkbox state is read only at the
                     // moment the countdown ends.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     // Without the checkbox the clip plays once. setLooping(false) also clears
                     // looping left over from an earlier looped start.
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
         // These duration checks are separate if statements rather than else-if, but the names are
         // all distinct, so at most one of them matches.
         if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms is 30 s plus the same 100 ms margin, so the first tick reads "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // Looping is decided by the checkbox state at the moment this 30-second
                     // countdown ends.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
         // Same cancel, show, create and start sequence as the shorter entries. Only the duration
         // differs.
         if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // Looping is decided by the checkbox state when this countdown ends, not when
                     // it was chosen.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
         // Same sequence again with a two-minute duration.
         if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms is 2 min plus the 100 ms margin, so the first tick reads "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // Looping is decided by the checkbox state when this countdown ends, not when
                     // it was chosen.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
         // Same sequence again with a five-minute duration.
         if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms is 5 min plus the 100 ms margin, so the first tick reads "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // Looping is decided by the checkbox state when this countdown ends, not when
                     // it was chosen.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
         // Longest entry in the list. It follows the same sequence as the others.
         if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, so the first tick reads
            // "15:00". The % 60 on minutes only matters at an hour or more, and no list entry
            // reaches that.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
               @Override
               public void onTick(long millisUntilFinished) {
                  String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                  timeView.setText(time);
               }

               @Override
               public void onFinish() {
                  timeView.setText(getResources().getString(R.string.txt_default_time_en));
                  //Start Playing Sound
                  if (mpPrepared && checkBox1.isChecked()) {
                     // Looping is decided by the checkbox state when this countdown ends, not when
                     // it was chosen.
                     mp.start();
                     mp.setLooping(true);
                  } else if (mpPrepared) {
                     mp.start();
                     mp.setLooping(false);
                  }
                  //Set Timer to default
                  customSpinner.setSelection(0);
               }
            }.start();
         }
      }
   }

   /**
    * Required by the interface. Nothing changes when the spinner selection is cleared.
    */
   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }

   //Select Buttons
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.playSoundCard:
            //Start Playing Sound
            if (mpPrepared && checkBox1.isChecked()) {
               // On a paused player, start resumes from the paused position. If the player is not
               // prepared, the press is ignored without any message.
               mp.start();
               mp.setLooping(true);
            } else if (mpPrepared) {
               mp.start();
               mp.setLooping(false);
            }
            break;
         case R.id.PauseCard:
            // Pausing keeps the player in its prepared state, so mpPrepared stays true and Play
            // resumes from the same point.
            if (mp.isPlaying()) {
               mp.pause();
            }
            break;
         // Stop acts on the player when it is playing, or when it is prepared and paused partway
         // through. A current position above zero shows that part of the clip has already run.
         case R.id.StopCard:
            //Stop Playing Sound
            if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
               // After stop() the player cannot start again until it is prepared once more.
               // prepareAsync re-prepares it in the background so a later press of Play works
               // without rebuilding the player.
               mp.stop();
               // Cleared before prepareAsync, so Play is refused until the prepared listener
               // reports the player ready again.
               mpPrepared = false;
               mp.prepareAsync();
               mp.setLooping(false);
               // Unchecking resets looping for the next start. This only happens when something
               // was playing or paused mid-clip.
               checkBox1.setChecked(false);
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               // The timer is cancelled even when no sound was playing, so Stop also aborts a
               // pending delayed start.
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            break;
         case R.id.ResetCard:
            // Reset relaunches this screen with its own intent and finishes the current instance.
            // The new instance gets a fresh player, a fresh timer and a freshly loaded ad.
            startActivity(getIntent());
            finish();
            break;
         case R.id.previousIcon:
            // Sound and timer are stopped before leaving, because this activity is not finished
            // here and would otherwise keep playing or fire onFinish in the background.
            if (mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            //Go to Man Cough list Screen
            Intent previousIntent = new Intent(Man_Cough_04.this, Man_Cough_Main.class);
            // Started only after the sound and timer were reset, so the list screen opens with
            // this screen silent.
            startActivity(previousIntent);
            break;
         case R.id.favoriteIcon:
           // Opens favourites without touching the sound or the timer, so a running countdown can
           // still fire while that screen is shown.
           Intent favIntent = new Intent(Man_Cough_04.this, Favourites.class);
           startActivity(favIntent);
            break;
         case R.id.homeIcon:
            if (mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            // As in the drawer's home branch, this activity is not finished and stays on the back
            // stack.
            Intent homeIntent = new Intent(Man_Cough_04.this, ActivityMain.class);
            startActivity(homeIntent);
            break;
         case R.id.mediaPreviousIcon:
            if (mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            // The neighbouring clip screens open as new activities, and this one stays alive
            // behind them.
            Intent mediaPIntent = new Intent(Man_Cough_04.this, Man_Cough_03.class);
            startActivity(mediaPIntent);
            break;
         case R.id.mediaNextIcon:
            if (mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }
            //Stop Count Time
            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               //Set Timer to default
               customSpinner.setSelection(0);
            }
            Intent mediaNIntent = new Intent(Man_Cough_04.this, Man_Cough_05.class);
            // The stop and reset above run first, so only the new screen's player is active.
            startActivity(mediaNIntent);
            break;

      }
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // This only swaps the loop icon. Looping itself is applied the next time playback starts.
      if (checkBox1.isChecked()) {
         // The single-repeat icon marks that the next start will loop.
         ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
      } else {
         ic_loop.setImageResource(R.drawable.ic_loop_repeat);
         }
   }

   @Override
   protected void onDestroy() {
      // Any timer still running is cancelled before the activity is destroyed, so its onFinish
      // cannot touch the player or the views after destruction.
      if (mp.isPlaying()) {
         // Stopped before release, and the timer is cancelled below before release as well, so no
         // pending onFinish can call start on this player afterwards.
         mp.stop();
      }
      //Stop Count Time
      if (myCountDownTimer != null) {
         timeView.setText(getResources().getString(R.string.txt_default_time_en));
         myCountDownTimer.cancel();
      }
      // After release this player cannot be used again. Nothing later in this method touches it.
      mp.release();
      if (adView != null) {
          adView.destroy();
      }
      // The field holds the most recently requested native ad, so this destroys that ad whether or
      // not it was ever inflated.
      if (nativeBannerAd != null) {
          nativeBannerAd.destroy();
      }
      // The superclass runs last, after this activity's own player, timer and ads are freed.
      super.onDestroy();
   }
}
