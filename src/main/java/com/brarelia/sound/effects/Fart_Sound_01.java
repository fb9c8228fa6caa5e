/*
 * Plays one bundled sound clip on a screen where the user can play, pause, stop or loop it, or
 * start it after a countdown picked from a spinner, and shows a Meta Audience Network banner and
 * native banner ad. onCreate requests both ads, builds the MediaPlayer on a background thread, and
 * makes this activity the listener for every card, icon, spinner, checkbox and drawer item. The
 * handlers share mp, mpPrepared and myCountDownTimer: a clip is started only while mpPrepared is
 * true, and the home, about, previous-list and previous/next-clip paths stop a playing clip,
 * re-prepare it, cancel any timer and reset the spinner. onDestroy stops and releases the player
 * and destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements four listener interfaces so that onCreate can pass this same instance to the drawer,
 * the spinner, every clickable card and icon, and the loop checkbox.
 */
public class Fart_Sound_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Log tag used by the native ad listener callbacks.
	 */
	private final String TAG = Fart_Sound_01.class.getSimpleName();
	/**
	 * Volatile because the executor thread assigns it while UI-thread handlers read it.
	 */
	private volatile MediaPlayer mp;
	/**
	 * Gate for every mp.start() call: set false just before each prepareAsync() and true again by
	 * the OnPreparedListener, so Play and timer finishes do nothing while the player is
	 * re-preparing.
	 */
	private volatile boolean mpPrepared;
	private Spinner customSpinner;
	private CheckBox checkBox1;
	private ImageView ic_loop;
	private TextView timeView;
	/**
	 * nativeAdView holds the layout inflated in inflateAd; LL_TimeView is the countdown row, shown
	 * only while a timer option other than Off is active.
	 */
	private LinearLayout LL_TimeView, nativeAdView;
	/**
	 * At most one countdown runs at a time, because every timer branch of onItemSelected cancels
	 * the previous one before creating another.
	 */
	private CountDownTimer myCountDownTimer;
	private DrawerLayout drawerlayout;
	/**
	 * Seven timer options; position 0 must stay "Off", because every reset path calls
	 * customSpinner.setSelection(0) to return to it.
	 */
	private ArrayList<CustomItem> customList;
	private ProgressBar myProgressBar;

	String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

	// Meta Ad code
	private NativeBannerAd nativeBannerAd;
	private NativeAdLayout nativeAdLayout;
	/**
	 * Fixed-height banner created in onCreate and destroyed in onDestroy.
	 */
	private AdView adView;

	/**
	 * Ads are requested first, then the player load starts in the background, and only after that
	 * are views found and listeners attached, so clicks can arrive before mp exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fart_sound_01);

		// Meta Audience Network SDK initialization
		AudienceNetworkAds.initialize(this);

		// Meta Banner Code
		// Instantiate an AdView object.
		adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);
		// Request an ad
		adView.loadAd();

		// Returns at once; the ad arrives later through the listener, which then calls inflateAd.
		loadNativeBanner();

		myProgressBar = findViewById(R.id.myProgressBar);

		// Load the sound off the UI thread, showing the progress bar meanwhile
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// The progress bar is shown and hidden through runOnUiThread, because views may only be
		// touched on the UI thread and this runnable runs on the executor's thread.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.VISIBLE);
					}
				});

				// mp is assigned only when this background task finishes. Until then it is null,
				// so the click, menu and timer handlers below check for null or mpPrepared first.
				mp = MediaPlayer.create(getApplicationContext(), R.raw.fart_sound_1);
				// This listener matters only for later prepareAsync() calls from Stop and
				// navigation, which reset mpPrepared to false and need it set back to true.
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						mpPrepared = true;
					}
				});
				// MediaPlayer.create returns a player that is already prepared, so the flag is
				// raised directly here instead of waiting for the listener.
				mpPrepared = true;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.GONE);
					}
				});
			}
		});


		customSpinner = findViewById(R.id.customIconSpinner);
		// getCustomList also assigns customList itself, so the field and the adapter's data are
		// the same list.
		customList = getCustomList();

		CustomAdapter mCustomAdapter = new CustomAdapter(this, customList);
		if (customSpinner != null) {
			customSpinner.setAdapter(mCustomAdapter);
			customSpinner.setOnItemSelectedListener(this);
		}

		checkBox1 = findViewById(R.id.checkBox1);
		// The checkbox only swaps the loop icon right away; whether the clip loops is read from it
		// each time playback starts.
		checkBox1.setOnCheckedChangeListener(this);
		ic_loop = findViewById(R.id.ic_loop);
		LL_TimeView = findViewById(R.id.LL_TimeView);
		timeView = findViewById(R.id.timeView);

		CardView playSoundCard = findViewById(R.id.playSoundCard);
		CardView pauseCard = findViewById(R.id.PauseCard);
		CardView stopCard = findViewById(R.id.StopCard);
		CardView resetCard = findViewById(R.id.ResetCard);

		ImageView mediaPreviousIconView = findViewById(R.id.mediaPreviousIcon);
		ImageView homeIconView = findViewById(R.id.homeIcon);
		ImageView mediaNextIconView = findViewById(R.id.mediaNextIcon);
		ImageView previousIconView = findViewById(R.id.previousIcon);
		ImageView favoriteIconView = findViewById(R.id.favoriteIcon);

		// Every card and icon below goes to onClick, which chooses the action by view id.
		playSoundCard.setOnClickListener(this);
		pauseCard.setOnClickListener(this);
		stopCard.setOnClickListener(this);
		resetCard.setOnClickListener(this);

		previousIconView.setOnClickListener(this);
		favoriteIconView.setOnClickListener(this);
		homeIconView.setOnClickListener(this);
		mediaPreviousIconView.setOnClickListener(this);
		mediaNextIconView.setOnClickListener(this);


		/*  Navigation Drawer (starts)  */
		drawerlayout = findViewById(R.id.drawer_layout);
		NavigationView navigation = findViewById(R.id.nav_view);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Brings the navigation view to the front so it is drawn above the content and receives
		// touches when the drawer is open.
		navigation.bringToFront();

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
				drawerlayout, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		drawerlayout.addDrawerListener(toggle);
		// Syncs the toolbar's drawer icon with the drawer's current open or closed state.
		toggle.syncState();

		navigation.setNavigationItemSelectedListener(this);
		// Marks Home as the checked drawer entry when the screen opens.
		navigation.setCheckedItem(R.id.nav_home);
		/*  Navigation Drawer (ends)  */

	}

	/**
	 * Creates the native banner ad and requests it with a listener; only onAdLoaded changes the
	 * screen, the other callbacks just log.
	 */
	private void loadNativeBanner() {
		// Instantiate a NativeBannerAd object.
		nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
		// Set a listener to get notified on changes or when the user interact with the ad.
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
				// Only show the ad this activity requested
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
	 * Binds the loaded ad's text and icon to a freshly inflated layout. unregisterView comes first
	 * so the ad is detached from any views registered earlier before new ones are registered.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd) {

		// Unregister last ad
		nativeBannerAd.unregisterView();

		// Add the Ad view into the ad container.
		nativeAdLayout = findViewById(R.id.native_banner_ad_container);
		LayoutInflater inflater = LayoutInflater.from(Fart_Sound_01.this);
		// Inflate the Ad view.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
		// The layout was inflated with attachToRoot false, so it has to be added to the container
		// here.
		nativeAdLayout.addView(nativeAdView);

		// Add the AdOptionsView
		RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_01.this, nativeBannerAd, nativeAdLayout);
		// Clearing the container first keeps exactly one AdOptionsView in it, placed at index 0.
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
		// INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
		// call to action.
		nativeAdCallToAction.setVisibility(
				nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		// Register the Title and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Only the title and the call-to-action button are registered as clickable; the MediaView
		// is the view that shows the ad icon.
		nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
	}

	/**
	 * Back first closes an open drawer; only when the drawer is closed does it leave the activity.
	 */
	@Override
	public void onBackPressed() {
		if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
			drawerlayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Handle navigation view item clicks here.
		switch (item.getItemId()) {
			// The next activity is started before the audio is stopped. stop() followed by
			// prepareAsync() puts the player back into a state where start() works again, and
			// mpPrepared stays false until that preparation finishes.
			case R.id.nav_home:
				startActivity(new Intent(this, ActivityMain.class));

				if (mp != null && mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}

				// The timer is cancelled but not nulled here. If the spinner was on another item,
				// setSelection(0) fires onItemSelected's Off branch, which nulls the timer and
				// hides the time row.
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;

			case R.id.nav_rate:
				// The market URI is handled by a store app. If none is installed, startActivity
				// throws ActivityNotFoundException, which is turned into a toast.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.nav_about:
				startActivity(new Intent(this, AboutApp.class));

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
				// Plain-text share sent through a chooser, so the user picks the receiving app
				// each time.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
				String body = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
				intent.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(intent, "Share with:"));
				break;
		}

		// Every item, including rate and share, closes the drawer, and returning true shows the
		// item as selected.
		drawerlayout.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * These names must match the strings compared in onItemSelected exactly, or picking that entry
	 * does nothing.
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

	/**
	 * The branch is chosen by the selected item's name, not its position. The six timer names are
	 * different strings, so at most one of the separate if blocks runs.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		CustomItem clickedItems = (CustomItem) adapterView.getSelectedItem();

		if (clickedItems.getSpinnerItemName().equals("Off")) {
			if (myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.INVISIBLE);

		} else {

			if (clickedItems.getSpinnerItemName().equals("15sec")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 15 s plus 100 ms. CountDownTimer calls onTick right after start(), so about
				// 15100 ms remain and toSeconds gives 15, shown as "00:15". Without the extra 100
				// ms, 14999 ms would truncate to "00:14".
				myCountDownTimer = new CountDownTimer(15100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						// Minutes and seconds are each taken modulo 60. For example, 75100 ms
						// gives toMinutes 1 and toSeconds 75 % 60 = 15, so the text reads "01:15".
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
					}

					@Override
					public void onFinish() {
						// On finish the clip starts the same way the Play card starts it.
						// setSelection(0) then runs the Off branch, which nulls the timer and
						// hides the time row.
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

			if (clickedItems.getSpinnerItemName().equals("30sec")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 30100 ms gives a first tick of 30 s % 60 = 30 and 0 minutes, so it reads
				// "00:30".
				myCountDownTimer = new CountDownTimer(30100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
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

			if (clickedItems.getSpinnerItemName().equals("1min")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads
				// "01:00".
				myCountDownTimer = new CountDownTimer(60100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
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

			if (clickedItems.getSpinnerItemName().equals("2min")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so it reads "02:00".
				myCountDownTimer = new CountDownTimer(120100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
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

			if (clickedItems.getSpinnerItemName().equals("5min")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so it reads "05:00".
				myCountDownTimer = new CountDownTimer(300100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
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

			if (clickedItems.getSpinnerItemName().equals("15min")) {
				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}

				LL_TimeView.setVisibility(View.VISIBLE);
				// 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so it reads "15:00".
				// Minutes stay below the % 60 wrap because 15 is the largest option.
				myCountDownTimer = new CountDownTimer(900100, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						final String clockTime = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
						timeView.setText(clockTime);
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
	}

	/**
	 * Required by AdapterView.OnItemSelectedListener; nothing happens when the selection is
	 * cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

				startActivity(new Intent(this, Fart_Sound_Main.class));
				break;

			case R.id.playSoundCard:
				// Looping is set from the checkbox on every start. The press is ignored while
				// mpPrepared is false, that is, before the background load finishes or while the
				// player re-prepares after a stop.
				if (mpPrepared && checkBox1.isChecked()) {
					mp.start();
					mp.setLooping(true);
				} else if (mpPrepared) {
					mp.start();
					mp.setLooping(false);
				}
				break;

			case R.id.PauseCard:
				// pause() keeps the playback position, so a later Play resumes from that point.
				if (mp != null && mp.isPlaying()) {
					mp.pause();
				}
				break;

			case R.id.StopCard:
				// Stops when playing, or when prepared with a position above zero, as after a
				// pause. A clip still at position 0 is left alone.
				if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
					// The loop flag and the checkbox are reset only when the sound was playing or
					// paused mid-clip at the moment Stop was pressed.
					mp.setLooping(false);
					checkBox1.setChecked(false);
				}

				if (myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;

			case R.id.ResetCard:
				// Restarts this screen with its own intent and finishes the current one, so
				// onDestroy releases the player and ads while the new instance loads everything
				// again.
				startActivity(getIntent());
				finish();
				break;

			case R.id.favoriteIcon:
				// Unlike the other navigation icons, this one leaves a playing clip and a running
				// timer untouched.
				startActivity(new Intent(this, Favourites.class));
				break;

			case R.id.homeIcon:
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

				startActivity(new Intent(this, ActivityMain.class));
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

				// The previous-clip icon opens clip 12 from this first screen, and the next-clip
				// icon below opens clip 02.
				startActivity(new Intent(this, Fart_Sound_12.class));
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

				startActivity(new Intent(this, Fart_Sound_02.class));
				break;
		}

	}

	/**
	 * Reads checkBox1 directly, which for this single registered checkbox matches isChecked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (checkBox1.isChecked()) {
			ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
		} else {
			ic_loop.setImageResource(R.drawable.ic_loop_repeat);
		}
	}

	/**
	 * The timer is cancelled so its onFinish cannot start the player after release(). The player
	 * is stopped before it is released, both ads are destroyed, and super.onDestroy() runs last.
	 */
	@Override
	protected void onDestroy() {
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
		super.onDestroy();
	}

}
