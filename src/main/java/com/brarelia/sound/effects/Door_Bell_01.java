/*
 * Shows one door bell sound with play, pause, stop and reset controls, a loop toggle, and a
 * countdown timer that plays the sound when it runs out, on a screen with a navigation drawer, a
 * banner ad and a native banner ad. onCreate loads the sound on a background thread and sets the
 * volatile fields mp and mpPrepared; every play path checks mpPrepared first. The spinner's
 * selection controls a single CountDownTimer held in myCountDownTimer. The stop, home, about,
 * previous, next and category controls stop and re-prepare the player, cancel the timer and reset
 * the spinner to its first entry. onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so each callback below tells sources apart by view or item id, or by the selected
 * item's label.
 */
public class Door_Bell_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

   /**
    * Assigned on the executor thread in onCreate and read on the UI thread, so it is volatile; it
    * stays null until loading finishes, which is why pause, stop and navigation check it for null.
    */
   private volatile MediaPlayer mp;
   /**
    * Gate for starting playback. It is set after mp is assigned, and both fields are volatile, so
    * a true value means mp is ready. It is cleared before prepareAsync and set again by the
    * prepared listener, so play taps while the player re-prepares do nothing.
    */
   private volatile boolean mpPrepared;
   String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
   private ProgressBar myProgressBar;
   private DrawerLayout drawerlayout;
   private Spinner customSpinner;
   private CheckBox checkBox1;
   /**
    * At most one countdown at a time; the "Off" spinner branch cancels it and sets it to null, and
    * the other branches replace it.
    */
   private CountDownTimer myCountDownTimer;
   private TextView timeView;
   private ImageView ic_loop;
   private ArrayList<CustomItem> customList;
   /**
    * Holds the countdown text; it is shown while a timer is chosen and hidden for "Off".
    */
   private LinearLayout LL_TimeView;
   private AdView adView;

   private final String TAG = "Door_Bell_01";
   private NativeBannerAd nativeBannerAd;
   private NativeAdLayout nativeAdLayout;
   private LinearLayout nativeAdView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.door_bell_01);

      AudienceNetworkAds.initialize(this);

      adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
      LinearLayout adContainer = findViewById(R.id.banner_container);
      adContainer.addView(adView);
      adView.loadAd();

      loadNativeBanner();

      myProgressBar = findViewById(R.id.myProgressBar);

      // Load the sound off the main thread while showing the progress bar
      Executors.newSingleThreadExecutor().execute(new Runnable() {
         @Override
         public void run() {
            // Views may only be touched on the UI thread, so both visibility changes are posted
            // there.
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  myProgressBar.setVisibility(View.VISIBLE);
               }
            });

            // create returns a player that is already prepared, so mpPrepared is set directly
            // below. The listener only fires after a later stop and prepareAsync, and it reopens
            // the gate then.
            mp = MediaPlayer.create(getApplicationContext(), R.raw.door_bell_1);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mpPrepared = true;
                }
            });
            mpPrepared = true;

            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  myProgressBar.setVisibility(View.GONE);
               }
            });
         }
      });

      // The spinner is filled from getCustomList. Its labels are matched by text in
      // onItemSelected, so the two lists must use the same strings.
      customSpinner = findViewById(R.id.customIconSpinner);
      customList = getCustomList();

      CustomAdapter customAdapter = new CustomAdapter(this, customList);

      if (customSpinner != null) {
         customSpinner.setAdapter(customAdapter);
         customSpinner.setOnItemSelectedListener(this);
      }


      checkBox1 = findViewById(R.id.checkBox1);
      checkBox1.setOnCheckedChangeListener(this);
      ic_loop = findViewById(R.id.ic_loop);
      LL_TimeView = findViewById(R.id.LL_TimeView);
      timeView = findViewById(R.id.timeView);

      CardView playSoundCard = findViewById(R.id.playSoundCard);
      CardView pauseCard = findViewById(R.id.PauseCard);
      CardView stopCard = findViewById(R.id.StopCard);
      CardView resetCard = findViewById(R.id.ResetCard);

      ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
      ImageView homeIcon = findViewById(R.id.homeIcon);
      ImageView nextIcon = findViewById(R.id.mediaNextIcon);
      ImageView previousPageIcon = findViewById(R.id.previousIcon);
      ImageView favouriteIcon = findViewById(R.id.favoriteIcon);

      playSoundCard.setOnClickListener(this);
      pauseCard.setOnClickListener(this);
      stopCard.setOnClickListener(this);
      resetCard.setOnClickListener(this);

      previousPageIcon.setOnClickListener(this);
      favouriteIcon.setOnClickListener(this);


      homeIcon.setOnClickListener(this);
      mediaPreviousIcon.setOnClickListener(this);
      nextIcon.setOnClickListener(this);


      Toolbar toolbar = findViewById(R.id.toolbar);
      drawerlayout = findViewById(R.id.drawer_layout);
      NavigationView navigationView = findViewById(R.id.nav_view);

      setSupportActionBar(toolbar);

      navigationView.bringToFront();
      // The toggle links the toolbar's hamburger icon to the drawer; syncState makes the icon
      // match the drawer's current open or closed state.
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,
            toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      drawerlayout.addDrawerListener(toggle);
      toggle.syncState();
      navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

   }

   /**
    * Starts an asynchronous native banner load. The layout is filled only in the onAdLoaded
    * callback, and errors are only logged, so a failed load leaves the container empty.
    */
   private void loadNativeBanner() {
      nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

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

            // Ignores callbacks for any ad other than the one currently held in the field.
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

      nativeBannerAd.loadAd(
            nativeBannerAd.buildLoadAdConfig()
                  .withAdListener(nativeAdListener)
                  .build());

   }

   private void inflateAd(NativeBannerAd nativeBannerAd) {

      // Clears any earlier view registration for this ad before the new layout is registered
      // below.
      nativeBannerAd.unregisterView();

      nativeAdLayout = findViewById(R.id.native_banner_ad_container);
      LayoutInflater inflater = LayoutInflater.from(this);

      // Inflated with attachToRoot false, so it gets the container's layout params but is added
      // explicitly on the next line.
      nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
      nativeAdLayout.addView(nativeAdView);

      RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
      AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
      // The container is emptied first so the options view is its only child, at index 0.
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);

      TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
      TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
      TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
      MediaView adIconView = nativeAdView.findViewById(R.id.native_icon_view);
      Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

      nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
      // INVISIBLE rather than GONE keeps the button's space, so the layout keeps its shape when
      // the ad has no call to action.
      nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
      nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
      nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
      sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

      // Only the title and the call-to-action button are registered as clickable; the rest of the
      // ad view does not react to taps.
      List<View> clickableViews = new ArrayList<>();
      clickableViews.add(nativeAdTitle);
      clickableViews.add(nativeAdCallToAction);

      nativeBannerAd.registerViewForInteraction(
            nativeAdView,
            adIconView,
            clickableViews);

   }

   @Override
   public void onBackPressed() {
      // A back press first closes an open drawer and only leaves the screen when the drawer is
      // already closed.
      if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
         drawerlayout.closeDrawer(GravityCompat.START);
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public boolean onNavigationItemSelected(@NonNull MenuItem item) {

      switch (item.getItemId()) {
         // Home and About start the next screen without finishing this one, then stop the sound
         // and cancel the timer. prepareAsync after stop keeps the player usable if the user comes
         // back.
         case R.id.nav_home:

            Intent intent = new Intent(Door_Bell_01.this, ActivityMain.class);
            startActivity(intent);

            if (mp != null && mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               // Selecting position 0 ("Off") makes onItemSelected null the timer and hide the
               // time view.
               customSpinner.setSelection(0);
            }

            break;


         case R.id.nav_about:
            Intent aboutIntent = new Intent(Door_Bell_01.this, AboutApp.class);
            startActivity(aboutIntent);

            if (mp != null && mp.isPlaying()) {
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

         case R.id.nav_share:

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
            startActivity(Intent.createChooser(shareIntent, "Share with:"));

            break;

         case R.id.nav_rate:
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
            // and a toast is shown instead of crashing.
            try {
               Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
               ratingIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
               startActivity(ratingIntent);
            } catch (ActivityNotFoundException e) {
               Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
         }
            break;
      }
      // Runs for every item, so the drawer closes whichever entry was chosen; returning true marks
      // the item as selected.
      drawerlayout.closeDrawer(GravityCompat.START);
      return true;
   }

   /**
    * Also stores the list in the field. Index 0 must stay "Off", because every reset calls
    * setSelection(0) to turn the timer off.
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
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

      // Branches on the item's label text, not on position. Exactly one branch below matches each
      // entry from getCustomList.
      CustomItem clickItem = (CustomItem) adapterView.getSelectedItem();

      if (clickItem.getSpinnerItemName().equals("Off")) {

         // Setting the field to null here lets other callbacks use a null check to know no
         // countdown is pending.
         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }
         LL_TimeView.setVisibility(View.INVISIBLE);
      }

      if (clickItem.getSpinnerItemName().equals("15sec")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // Each duration has 100 ms added so the first tick, which fires right away, shows the
         // full count. For 15100 ms, toSeconds gives 15 and the text is "00:15". Later ticks at
         // about 14100 down to 1100 ms show "00:14" to "00:01", and then onFinish runs.
         myCountDownTimer = new CountDownTimer(15100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               // Minutes and seconds are each taken modulo 60, giving an mm:ss value that fits
               // durations under an hour.
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
            }

            @Override
            public void onFinish() {
               timeView.setText(getResources().getString(R.string.txt_default_time_en));

               // Looping is chosen when playback starts, from the checkbox at that moment. If the
               // sound is still loading or re-preparing, the timer ends without sound.
               if (mpPrepared && checkBox1.isChecked()) {
                  mp.start();
                  mp.setLooping(true);
               } else if (mpPrepared) {
                  mp.start();
                  mp.setLooping(false);
               }
               // Switching back to "Off" hides the countdown and sets the finished timer to null.
               customSpinner.setSelection(0);
            }
         }.start();

      }

      if (clickItem.getSpinnerItemName().equals("30sec")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // 30100 ms gives a first tick of "00:30".
         myCountDownTimer = new CountDownTimer(30100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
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

      if (clickItem.getSpinnerItemName().equals("1min")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // 60100 ms gives 60 seconds, which is 1 minute and 0 seconds, so the first tick reads
         // "01:00".
         myCountDownTimer = new CountDownTimer(60100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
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

      if (clickItem.getSpinnerItemName().equals("2min")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // 120100 ms gives a first tick of "02:00".
         myCountDownTimer = new CountDownTimer(120100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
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

      if (clickItem.getSpinnerItemName().equals("5min")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // 300100 ms gives a first tick of "05:00".
         myCountDownTimer = new CountDownTimer(300100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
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

      if (clickItem.getSpinnerItemName().equals("15min")) {

         if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
         }

         LL_TimeView.setVisibility(View.VISIBLE);

         // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick reads "15:00".
         myCountDownTimer = new CountDownTimer(900100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String time = String.format(Locale.getDefault(), "%02d:%02d",
                     TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                     TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
               timeView.setText(time);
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



   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {

   }

   @Override
   public void onClick(View view) {

      switch (view.getId()) {

         case R.id.favoriteIcon:
            Intent favouritesIntent = new Intent(Door_Bell_01.this, Favourites.class);
            startActivity(favouritesIntent);

            break;

         case R.id.playSoundCard:

            // Ignored until mpPrepared is true. Calling start on a player that is already playing
            // keeps it playing, and the looping flag is updated from the checkbox.
            if (mpPrepared && checkBox1.isChecked()) {
               mp.start();
               mp.setLooping(true);
            } else if (mpPrepared) {
               mp.start();
               mp.setLooping(false);
            }

            break;

         case R.id.PauseCard:

            // pause keeps the playback position, so a later play resumes from there.
            if (mp != null && mp.isPlaying()) {
               mp.pause();
            }

            break;

         case R.id.StopCard:

            // Also matches a paused player: it is prepared and its position is past zero, so Stop
            // rewinds it even when it is not playing. After stop, prepareAsync returns the player
            // to the prepared state, and the listener sets mpPrepared back to true.
            if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
               mp.setLooping(false);
               // Unchecking also runs onCheckedChanged, which switches the loop icon back.
               checkBox1.setChecked(false);

            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               customSpinner.setSelection(0);
            }

            break;

         case R.id.ResetCard:

            // Restarts this screen with its own intent and finishes the current one, whose
            // onDestroy releases the player and ads.
            Intent intent = getIntent();
            startActivity(intent);
            finish();

            break;

         case R.id.homeIcon:

            // Same cleanup as the drawer's Home entry, done before starting the main screen.
            if (mp != null && mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               customSpinner.setSelection(0);
            }

            Intent homeIntent = new Intent(Door_Bell_01.this, ActivityMain.class);
            startActivity(homeIntent);

            break;

         case R.id.mediaPreviousIcon:

            if (mp != null && mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               customSpinner.setSelection(0);
            }

            // Previous goes to the Door_Bell_15 screen and next goes to Door_Bell_02, so the
            // controls cycle through the door bell sounds.
            Intent previousSoundIntent = new Intent(Door_Bell_01.this, Door_Bell_15.class);
            startActivity(previousSoundIntent);


            break;

         case R.id.mediaNextIcon:

            if (mp != null && mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               customSpinner.setSelection(0);
            }

            Intent nextSoundIntent = new Intent(Door_Bell_01.this, Door_Bell_02.class);
            startActivity(nextSoundIntent);


            break;

         case R.id.previousIcon:

            if (mp != null && mp.isPlaying()) {
               mp.stop();
               mpPrepared = false;
               mp.prepareAsync();
            }

            if (myCountDownTimer != null) {
               myCountDownTimer.cancel();
               timeView.setText(getResources().getString(R.string.txt_default_time_en));
               customSpinner.setSelection(0);
            }

            Intent categoryIntent = new Intent(Door_Bell_01.this, Door_Bell_Main.class);
            startActivity(categoryIntent);


            break;

      }
   }


   @Override
   public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

      // Only the icon changes here. The checkbox value is read when playback starts, so toggling
      // it during playback does not change looping until play is pressed again.
      if (checkBox1.isChecked()) {

         ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

      } else {

         ic_loop.setImageResource(R.drawable.ic_loop_repeat);
      }
   }

   @Override
   protected void onDestroy() {

      // The player is stopped and the timer cancelled before release, so a timer cannot fire
      // onFinish on a released player.
      if (mp != null && mp.isPlaying()) {
         mp.stop();
      }

      if (myCountDownTimer != null) {
         timeView.setText(getResources().getString(R.string.txt_default_time_en));
         myCountDownTimer.cancel();
      }

      if (mp != null) {
          mp.release();
      }
      if (adView != null) {
          adView.destroy();
      }
      if (nativeBannerAd != null) {
          nativeBannerAd.destroy();
      }
      // super.onDestroy is called last, after the player and both ads are freed.
      super.onDestroy();
   }
}
