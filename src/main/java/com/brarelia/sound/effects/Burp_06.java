/*
 * Shows one sound effect screen: a player that streams a single remote clip, with play, pause,
 * stop and reset controls, a loop checkbox, a delay timer spinner, a navigation drawer, and banner
 * plus native banner ads. onCreate wires everything and starts a background task that prepares the
 * shared MediaPlayer and sets the volatile mpPrepared flag, which every play path checks before
 * calling start. Stopping never discards the player: it stops it, clears the flag and calls
 * prepareAsync, and the prepared listener then re-arms playback. The timer branches count down,
 * play the clip with looping taken from the checkbox, and reset the spinner to Off, whose branch
 * cancels the timer and hides the countdown. onDestroy releases the player and destroys both ads.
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

public class Burp_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, 
		AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Remote stream address handed to setDataSource on the background thread; it is parsed into a
	 * Uri only at that point.
	 */
	String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/burp%2Fburp_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
	/**
	 * Single player for the whole screen: created in onCreate, reused across stop and re-prepare
	 * cycles, and released only in onDestroy.
	 */
	private MediaPlayer mp;
	/**
	 * True only while mp can be started. It is volatile because the preparing thread writes it and
	 * the UI thread reads it; the stop paths clear it before prepareAsync, and the prepared
	 * listener sets it again.
	 */
	private volatile boolean mpPrepared;
	private CheckBox checkBox1;
	/**
	 * Currently running delay timer, or null; each spinner branch cancels and clears it before
	 * creating a new one, so only one countdown is live.
	 */
	private CountDownTimer myCountDownTimer;
	private TextView timeView;
	private ImageView ic_loop;
	private LinearLayout LL_TimeView;
	private Spinner customSpinner;
	/**
	 * Spinner entries in display order; position 0 must stay the Off entry because every reset
	 * path calls setSelection(0).
	 */
	private ArrayList<CustomItem> customList;
	private ProgressBar myProgressBar;
	private DrawerLayout drawerlayout;
	private final String TAG = Burp_06.class.getSimpleName();
	private LinearLayout nativeAdView;
	private NativeBannerAd nativeBannerAd;
	private NativeAdLayout nativeAdLayout;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.burp_06);

		// Meta Audience Network
		AudienceNetworkAds.initialize(this);
		// The banner is added to its container before loadAd, so it appears there once the request
		// finishes; the native banner request runs independently.
		adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();
		loadNativeBanner();

		myProgressBar = findViewById(R.id.myProgressBar);
		mp = new MediaPlayer();
		// Fires after each prepareAsync in the stop paths and turns mpPrepared back on, so the
		// play button and the timers work again.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				mpPrepared = true;
			}
		});
		// Prepare the player off the main thread
		ExecutorService service = Executors.newSingleThreadExecutor();
		// The executor runs one task that wraps the blocking prepare; view changes inside it are
		// posted back with runOnUiThread because views may only be touched on the main thread.
		service.execute(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.VISIBLE);
					}
				});

				// Audio attributes exist only from API 21, so older devices rely on the stream
				// type set below.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
							.setUsage(AudioAttributes.USAGE_MEDIA).build());
				}
				try {
					if(mp != null) {
						mp.setDataSource(Burp_06.this, Uri.parse(mpUrl));
						mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
						// The synchronous prepare blocks this worker thread until the stream is
						// ready or fails; on success the flag is set here directly, and any
						// exception leaves it false.
						mp.prepare();
						mpPrepared = true;
					}
				}
				catch(IllegalStateException e) { e.printStackTrace(); }
				catch(IOException e)		   { e.printStackTrace(); }
				catch(IllegalArgumentException e){ e.printStackTrace(); }
				catch(Exception e) 				   {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.GONE);
						// The flag is still false if setDataSource or prepare threw, so the user
						// is told the clip could not be loaded.
						if (!mpPrepared) {
							Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});

		customSpinner = findViewById(R.id.customIconSpinner);
		// getCustomList also assigns the field, so this assignment stores the same list.
		customList = getCustomList();
		CustomAdapter customAdapter = new CustomAdapter(this, customList);
		// The spinner adapter and listener are attached only when the view exists in the layout.
		if(customSpinner != null) {
			customSpinner.setAdapter(customAdapter);
			customSpinner.setOnItemSelectedListener(this);
		}

		checkBox1 = findViewById(R.id.checkBox1);
		checkBox1.setOnCheckedChangeListener(this);
		ic_loop = findViewById(R.id.ic_loop);
		LL_TimeView = findViewById(R.id.LL_TimeView);
		timeView = findViewById(R.id.timeView);
		CardView playSoundCard = findViewById(R.id.playSoundCard);
		CardView PauseCard = findViewById(R.id.PauseCard);
		CardView StopCard = findViewById(R.id.StopCard);
		CardView ResetCard = findViewById(R.id.ResetCard);

		ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
		ImageView homeIcon = findViewById(R.id.homeIcon);
		ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
		ImageView previousIcon = findViewById(R.id.previousIcon);
		ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

		playSoundCard.setOnClickListener(this);
		PauseCard.setOnClickListener(this);
		StopCard.setOnClickListener(this);
		ResetCard.setOnClickListener(this);
		previousIcon.setOnClickListener(this);
		favoriteIcon.setOnClickListener(this);
		homeIcon.setOnClickListener(this);
		mediaPreviousIcon.setOnClickListener(this);
		mediaNextIcon.setOnClickListener(this);

		drawerlayout = findViewById(R.id.drawer_layout);
		NavigationView navigationView = findViewById(R.id.nav_view);
		Toolbar toolbar  = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		navigationView.bringToFront();
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerlayout.addDrawerListener(toggle);
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
		// Marks the home entry as selected in the drawer menu.
		navigationView.setCheckedItem(R.id.nav_home);
	} // On Create Method Ends

	/**
	 * Builds a native banner request whose listener inflates the ad into the layout once it loads;
	 * the other callbacks only log.
	 */
	private void loadNativeBanner() {
		nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

		NativeAdListener nativeAdListener = new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
				Log.e(TAG, "Native ad finished downloading all assets." );
			}

			@Override
			public void onError(Ad ad, AdError error) {
				Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.d(TAG, "Native ad is loaded and ready to be displayed!");
				// Only show the ad that belongs to the current request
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
		// Request an ad
		nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
	}

	/**
	 * Fills the native banner layout from a loaded ad. The parameter shadows the field and is the
	 * same object in the only call shown. Earlier view registrations are dropped first. A fresh
	 * row is inflated into the container, and the AdChoices view replaces whatever the choices
	 * container held. The text fields are filled from the ad, and finally the title and
	 * call-to-action button are registered as the clickable views, with the icon as media view.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd) {
		// Unregister last ad
		nativeBannerAd.unregisterView();
		// Add the Ad view into the ad container.
		nativeAdLayout = findViewById(R.id.native_banner_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);

		// attachToRoot is false, so the inflated row is added exactly once, by the addView call
		// below.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
		nativeAdLayout.addView(nativeAdView);

		// Fetch data & assign preloaded content to the views..
		RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
		adChoicesContainer.removeAllViews(); // container empty & add new view
		adChoicesContainer.addView(adOptionsView, 0);

		TextView nativeAdTitle 			= nativeAdView.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext 	= nativeAdView.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel 		= nativeAdView.findViewById(R.id.native_ad_sponsored_label);
		MediaView nativeIconView 		= nativeAdView.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction 	= nativeAdView.findViewById(R.id.native_ad_call_to_action);

		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction()); // Setting the Text.
		// INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
		// to action.
		nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		// Register the Title and CTA button to listen for clicks.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Registration comes after the views are filled and attached; the icon MediaView receives
		// the ad icon, and only the two listed views react to taps.
		nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIconView, clickableViews);
	}

	// on Back Key Pressed
	public void onBackPressed() {
		// Back first closes an open drawer; only with the drawer closed does it leave the screen.
		if(drawerlayout.isDrawerOpen(GravityCompat.START)) {
			drawerlayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	// on MenuItem Selected
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Every branch falls through to closing the drawer and returns true, so the item counts as
		// handled.
		switch(item.getItemId()) {
			case R.id.nav_share:
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
				String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, " +
						"hair clipper, Sneeze, Scary.. to prank your friends. \n " +
						"https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
				intent.putExtra(Intent.EXTRA_TEXT, body);
				// The chooser lets the user pick the app that receives the share text.
				startActivity(Intent.createChooser(intent, "Share with:"));
				break;

			case R.id.nav_rate:
				// A market link opens only if a store app handles it; otherwise the exception is
				// caught and a toast is shown instead of crashing.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
							"market://details?id=com.brarelia.sound.effects")));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "Google Play Store not found!",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.nav_home:
				startActivity(new Intent(Burp_06.this, ActivityMain.class));
				// Before leaving, a playing clip is stopped and re-prepared asynchronously so the
				// same player can be started again later; the flag stays false until the prepared
				// listener runs.
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				// Cancelling alone would leave the countdown row showing; resetting the spinner to
				// position 0 runs the Off branch, which nulls the timer and hides that row.
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;

			case R.id.nav_about:
				startActivity(new Intent(Burp_06.this, AboutApp.class));
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;
		}
		drawerlayout.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Order matters: onItemSelected matches on these names, and the Off entry at index 0 is the
	 * target of setSelection(0).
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
		// The selected item's name, not its position, picks the branch, so the strings here must
		// match getCustomList exactly; an unknown name does nothing.
		CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
		String clickedCustomName = clickedItem.getSpinnerItemName();
		if(clickedCustomName.equals("Off")) {
			// Off cancels any pending countdown and hides the time row without touching playback.
			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.INVISIBLE);

		} else if(clickedCustomName.equals("15sec")) {
			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			// Each duration has 100 ms added so the first tick shows the full time: with 15100 ms
			// left, toSeconds gives 15 and toMinutes gives 0, so the view reads 00:15 and then
			// counts down once per second.
			myCountDownTimer = new CountDownTimer(15100, 1000) {
				public void onTick(long millisUntilFinished) {
					// Minutes and seconds are each taken modulo 60; at 75000 ms left this gives 1
					// and 15, shown as 01:15.
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				// When the countdown ends, the clip plays only if mpPrepared, looping when the
				// checkbox is ticked at that moment. The spinner then returns to Off, which clears
				// the timer field and hides the time row.
				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();

		} else if(clickedCustomName.equals("30sec")) {

			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			// Same flow as the 15 second branch with a 30 second count.
			myCountDownTimer = new CountDownTimer(30100, 1000) {
				public void onTick(long millisUntilFinished) {
					// 01:23 formulae
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();

		} else if(clickedCustomName.equals("1min")) {

			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			// With 60100 ms the first tick reads 01:00, since toMinutes gives 1 and the seconds
			// remainder is 0.
			myCountDownTimer = new CountDownTimer(60100, 1000) {
				public void onTick(long millisUntilFinished) {
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();

		} else if(clickedCustomName.equals("2min")) {

			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			myCountDownTimer = new CountDownTimer(120100, 1000) {
				public void onTick(long millisUntilFinished) {
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();

		} else if(clickedCustomName.equals("5min")) {

			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			myCountDownTimer = new CountDownTimer(300100, 1000) {
				public void onTick(long millisUntilFinished) {
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();

		} else if(clickedCustomName.equals("15min")) {

			if(myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			LL_TimeView.setVisibility(View.VISIBLE);
			// 900100 ms starts at 15:00; the modulo 60 on minutes never cuts in because no option
			// reaches an hour.
			myCountDownTimer = new CountDownTimer(900100, 1000) {
				public void onTick(long millisUntilFinished) {
					String time =  String.format(Locale.getDefault(),  "%02d:%02d",
							TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
							TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
					timeView.setText(time);
				}

				public void onFinish() {
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					if (mpPrepared && checkBox1.isChecked()) {
						mp.start();
						mp.setLooping(true);
					} else if (mpPrepared) {
						mp.start();
						mp.setLooping(false);
					}
					customSpinner.setSelection(0); // Set default position
				}
			}.start();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) { }


	@Override
	public void onClick(View view) {
		// Each card or icon routes here by view id; ids not listed are ignored.
		switch(view.getId()) {
			case R.id.playSoundCard:
				// Start is attempted only after preparation. Looping is set from the checkbox on
				// every press, so ticking the box changes looping only when play is pressed again.
				if (mpPrepared && checkBox1.isChecked()) {
					mp.start();
					mp.setLooping(true);
				} else if (mpPrepared) {
					mp.start();
					mp.setLooping(false);
				}
				break;

			case R.id.PauseCard:
				// Pause keeps the position, so a later play resumes mid-clip and stopSound sees a
				// position above zero.
				if(mp.isPlaying()) { mp.pause(); }
				break;

			case R.id.StopCard:
				stopSound();
				break;

			case R.id.ResetCard:
				// Reset relaunches this screen with its own intent and finishes the current one,
				// whose onDestroy releases the player and cancels the timer.
				startActivity(getIntent());
				finish();
				break;

			case R.id.mediaNextIcon:
				// Same teardown as the home drawer entry, done before moving on to the next clip
				// screen.
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				startActivity(new Intent(Burp_06.this, Burp_07.class));
				break;

			case R.id.mediaPreviousIcon:
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				startActivity(new Intent(Burp_06.this, Burp_05.class));
				break;

			case R.id.homeIcon:
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				startActivity(new Intent(Burp_06.this, ActivityMain.class));
				break;

			case R.id.previousIcon:
				if(mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				if(myCountDownTimer != null) {
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				startActivity(new Intent(Burp_06.this, Burp_Main.class));
				break;

			case R.id.favoriteIcon:
				// Favourites opens without stopping playback or the timer.
				startActivity(new Intent(Burp_06.this, Favourites.class));
				break;
		}
	}

	/**
	 * The loop checkbox is cleared only when something was playing or paused mid-clip. A stopped
	 * sound keeps its loop setting.
	 */
	private void stopSound() {
		// A paused clip is not playing but has a position above zero, so it is reset too, while a
		// never-started player at position 0 is left alone. After stop the player must be prepared
		// again before start, hence prepareAsync.
		if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
			mp.stop();
			mpPrepared = false;
			mp.prepareAsync();
			mp.setLooping(false);
			checkBox1.setChecked(false);
		}
		if(myCountDownTimer != null) {
			myCountDownTimer.cancel();
			timeView.setText(getResources().getString(R.string.txt_default_time_en));
			customSpinner.setSelection(0);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The icon reflects the box state, so the user can see whether the next play will loop.
		if(checkBox1.isChecked()) {
			ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
		} else {
			ic_loop.setImageResource(R.drawable.ic_loop_repeat);
		}
	}

	@Override
	protected void onDestroy() {
		// The player is stopped only if playing, then released unconditionally below; it must not
		// be used after release.
		if(mp.isPlaying()) {
			mp.stop();
		}
		// cancel timer
		if(myCountDownTimer != null) {
			timeView.setText(getResources().getString(R.string.txt_default_time_en));
			myCountDownTimer.cancel();
		}
		mp.release();
		// The ad objects are destroyed before super.onDestroy, so their views and requests do not
		// outlive the activity.
		if (adView != null) {
			adView.destroy();
		}
		if (nativeBannerAd != null) {
			nativeBannerAd.destroy();
		}
		super.onDestroy();
	}


}
