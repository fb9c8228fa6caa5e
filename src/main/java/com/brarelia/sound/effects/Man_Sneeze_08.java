/*
 * Plays one sneeze sound streamed from a remote address on a single screen, with play, pause,
 * stop, loop and a delayed-start timer, alongside a banner ad, a native banner ad and a navigation
 * drawer. onCreate wires the views and prepares one MediaPlayer on a background thread. The
 * volatile mpPrepared flag gates every start call; it is set by that thread or, after each
 * re-prepare, by the prepared listener. The spinner starts a CountDownTimer whose onFinish plays
 * the sound and resets the spinner to position 0, which in turn hides the timer. Most navigation
 * icons and the home and about drawer items stop playback and re-prepare before leaving, and
 * onDestroy releases the player and the ads.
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
 * Acts as its own listener for drawer items, spinner selections, card and icon clicks and the loop
 * checkbox, so each callback below dispatches on a view or item id.
 */
public class Man_Sneeze_08 extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener,
		AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * One player for the whole activity lifetime: it is reset by stop plus re-prepare rather than
	 * recreated, and it is released only in onDestroy.
	 */
	private MediaPlayer mp;
	/**
	 * Written by the preparing worker thread and by the prepared listener, and read on the UI
	 * thread, hence volatile; it is cleared before each re-prepare so that taps during preparation
	 * start nothing.
	 */
	private volatile boolean mpPrepared;
	private ProgressBar myProgressBar;
	/**
	 * At most one countdown exists at a time, because every spinner choice cancels the previous
	 * one before creating its own, and choosing Off also sets this to null.
	 */
	private CountDownTimer myCountDownTimer;
	private CheckBox checkBox1;
	private AdView adView;

	private Spinner customSpinner;
	/**
	 * Position 0 must stay Off, because the timer finish, the stop card and the navigation paths
	 * all reset the spinner with setSelection(0).
	 */
	private ArrayList<CustomItem> customList;

	private LinearLayout LL_TimeView;
	private TextView timeView;
	private ImageView ic_loop;

	private DrawerLayout drawerlayout;

	/**
	 * Handed to setDataSource in onCreate, so playback needs network access; a failure surfaces
	 * only as the connection toast.
	 */
	String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_8.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

	//For Native_banner Ad
	private final String TAG = "Man_Sneeze_08";
	/**
	 * Kept so onAdLoaded can check that a loaded ad is still the current one, and so onDestroy can
	 * destroy it.
	 */
	private NativeBannerAd nativeBannerAd;
	private NativeAdLayout nativeAdLayout;
	private LinearLayout nativeAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.man_sneeze_08);

		AudienceNetworkAds.initialize(this);
		// The banner takes its placement id from resources, is added to its container and then
		// asked to load; onDestroy destroys it.
		adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();
		//Native_banner Ad
		loadNativeBanner();

		myProgressBar = findViewById(R.id.myProgressBar);
		// The listener is registered before any prepare. The first, blocking prepare sets the flag
		// itself, while every later prepareAsync after a stop depends on this listener to
		// re-enable playback.
		mp = new MediaPlayer();
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				mpPrepared = true;
			}
		});
		// Prepare the sound off the UI thread while the progress bar is shown
		Executors.newSingleThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Views may only be touched on the UI thread, so the progress bar is shown here
				// and hidden later through runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.VISIBLE);
					}
				});
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mp.setAudioAttributes(new AudioAttributes.Builder()
							.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
							.setUsage(AudioAttributes.USAGE_MEDIA)
							.build());
				}
				try {
					if(mp != null)
					{
						// prepare blocks this worker thread until the stream is ready or fails.
						// Any exception is printed and leaves mpPrepared false, and the UI
						// callback below turns that into a toast.
						mp.setDataSource(Man_Sneeze_08.this, Uri.parse(mpUrl));
						mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mp.prepare();
						mpPrepared = true;
					}
				}  catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						myProgressBar.setVisibility(View.GONE);
						// A false flag here means preparation threw, so the play card and the
						// timer start nothing until the Reset card restarts the screen.
						if (!mpPrepared) {
							// displays alert messsage to user
							Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		customSpinner = findViewById(R.id.customIconSpinner);
		// The labels in this list are matched as text in onItemSelected, so the two must stay in
		// step.
		customList = getCustomList();

		CustomAdapter customAdapter = new CustomAdapter(this, customList);

		if (customSpinner != null) {
			customSpinner.setAdapter(customAdapter);
			customSpinner.setOnItemSelectedListener(this);
		}
		checkBox1 = findViewById(R.id.checkBox1);
		// The checkbox listener only swaps the loop icon; the checkbox state is read again at each
		// start to decide looping.
		checkBox1.setOnCheckedChangeListener(this);
		ic_loop = findViewById(R.id.ic_loop);

		timeView = findViewById(R.id.timeView);
		LL_TimeView = findViewById(R.id.LL_TimeView);

		CardView cardSoundPlay = findViewById(R.id.playSoundCard);
		CardView cardSoundPause = findViewById(R.id.PauseCard);
		CardView cardSoundStop = findViewById(R.id.StopCard);
		CardView cardSoundReset = findViewById(R.id.ResetCard);

		ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
		ImageView homeIcon = findViewById(R.id.homeIcon);
		ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
		ImageView previousIcon = findViewById(R.id.previousIcon);
		ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

		cardSoundPlay.setOnClickListener(this);
		cardSoundPause.setOnClickListener(this);
		cardSoundStop.setOnClickListener(this);
		cardSoundReset.setOnClickListener(this);
		previousIcon.setOnClickListener(this);
		favoriteIcon.setOnClickListener(this);
		homeIcon.setOnClickListener(this);
		mediaPreviousIcon.setOnClickListener(this);
		mediaNextIcon.setOnClickListener(this);

		drawerlayout = findViewById(R.id.drawer_layout);
		NavigationView navigationView = findViewById(R.id.nav_view);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		navigationView.bringToFront();
		// The toggle ties the toolbar's navigation button to the drawer, and syncState makes its
		// icon match the drawer's current open or closed state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle( this, drawerlayout, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawerlayout.addDrawerListener(toggle);
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setCheckedItem(R.id.nav_home);

	}
	//Native_Banner Meta
	private void loadNativeBanner() {
		// Requests a native banner for the placement id in resources. Every listener callback only
		// logs, except onAdLoaded, which hands the ad to inflateAd.
		nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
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
				// Ignores a callback for any ad other than the one held in nativeBannerAd, so a
				// stale load cannot fill the container.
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
	 * Fills the native banner container with a freshly inflated ad layout, then binds the ad's
	 * text, its choices view and its icon, and registers the clickable views.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd) {
		// Unregister last ad
		nativeBannerAd.unregisterView();
		// Inflate the ad layout into the container
		nativeAdLayout = findViewById(R.id.native_banner_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with attachToRoot false takes layout params from the container without
		// attaching, so the view is then added explicitly.
		nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
		nativeAdLayout.addView(nativeAdView);
		// Add the AdOptionsView
		RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
		// Clearing first keeps exactly one choices view at index 0, even if the container already
		// held one.
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adOptionsView, 0);

		// Create native UI using the ad metadata
		TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
		MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
		// Set the Text
		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// the ad has no call to action.
		nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		// Only the title and the call-to-action button respond to clicks; the icon is passed
		// separately as the media view.
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Register the Title and CTA button to listen for clicks.
		nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first, and only leaves the screen when the drawer is already
		// closed.
		if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
			drawerlayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Each case does its work and breaks, and the drawer is closed after the switch; returning
		// true marks the item as handled.
		switch (item.getItemId()) {
			case R.id.nav_home:
				// A stopped player must be prepared again before start, so stop is followed by
				// prepareAsync, and the prepared listener restores the flag once it is ready.
				startActivity(new Intent(Man_Sneeze_08.this, ActivityMain.class));
				if (mp.isPlaying()) {
					mp.stop();
					mpPrepared = false;
					mp.prepareAsync();
				}
				// The countdown is cancelled and the display reset; setSelection(0) then reaches
				// the Off branch of onItemSelected whenever the spinner was on a timer entry, and
				// that branch nulls the field.
				if(myCountDownTimer != null)
				{
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;
			case R.id.nav_about:
				// About us here
				startActivity(new Intent(Man_Sneeze_08.this, AboutApp.class));
				if (mp.isPlaying()) {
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
			case R.id.nav_share:
				// Shares a plain-text subject and body through the system chooser, so the user
				// picks the target app.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
				String sub = "Funny Prank Sound Effects | Free Download";
				intent.putExtra(Intent.EXTRA_SUBJECT, sub);
				intent.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(intent, "Share with:"));
				break;
			case R.id.nav_rate:
				// The market scheme opens the store app; if no app handles it, startActivity
				// throws ActivityNotFoundException and a toast is shown instead.
				try {
					Intent rateIntent = new Intent(Intent.ACTION_VIEW);
					rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
					startActivity(rateIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Man_Sneeze_08.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
				}
				break;
		}
		drawerlayout.closeDrawer(GravityCompat.START);
		return true;
	}
	//This conform to onItemSelectedListener for CountDownTimer in spinner
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing
	}

	/**
	 * Builds the seven timer entries. It also assigns the field, which onCreate assigns again with
	 * the returned list.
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
	//This method is fired when an item is selected in the spinner for CountDownTimer
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Dispatch is by label text, not position. Each timer branch first cancels the running
		// countdown, so a new choice replaces the old one instead of overlapping it.
		CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
		if(clickedItem.getSpinnerItemName().equals("Off"))
		{
			if( myCountDownTimer != null) {
				myCountDownTimer.cancel();
				myCountDownTimer = null;
			}
			// INVISIBLE keeps the time view's space in the layout while no countdown runs.
			LL_TimeView.setVisibility(View.INVISIBLE);
		}
		else {
			if(clickedItem.getSpinnerItemName().equals("15sec"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 15 seconds
				long time = 15 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// The extra 100 ms lets the first tick show the full time: the timer ticks at once
				// with a little under 15100 ms left, which truncates to 15 whole seconds and
				// prints 00:15 rather than 00:14. Later ticks follow once a second.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						// Minutes and seconds are each taken modulo 60, so 75000 ms prints 01:15.
						// The longest entry first shows 15:00, so hours are never needed.
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}

					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						// Looping follows the checkbox as it is when the timer finishes. If the
						// player is unprepared or still re-preparing, the finish only resets the
						// display and the spinner.
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						// Moving back to Off re-enters onItemSelected, which nulls the finished
						// timer and hides the time view.
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
			if(clickedItem.getSpinnerItemName().equals("30sec"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 30 seconds
				long time = 30 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// Same pattern as the 15 second entry, with 30100 ms, so the first tick shows
				// 00:30.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}
					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
			if(clickedItem.getSpinnerItemName().equals("1min"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 60 seconds
				long time = 60 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// 60100 ms here: whole seconds truncate to 60, which prints 01:00 on the first
				// tick.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}
					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
			if(clickedItem.getSpinnerItemName().equals("2min"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 120 seconds
				long time = 120 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// 120100 ms here, first shown as 02:00.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}
					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
			if(clickedItem.getSpinnerItemName().equals("5min"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 300 seconds
				long time = 300 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// 300100 ms here, first shown as 05:00.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}
					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
			if(clickedItem.getSpinnerItemName().equals("15min"))
			{
				if( myCountDownTimer != null) {
					myCountDownTimer.cancel();
					myCountDownTimer = null;
				}
				LL_TimeView.setVisibility(View.VISIBLE);
				// Set timer for 900 seconds
				long time = 900 * 1000;
				// Tick every 1 second
				long tick = 1000;

				// 900100 ms here, first shown as 15:00.
				myCountDownTimer = new CountDownTimer(time + 100, tick) {
					public void onTick(long millisUntilFinished) {
						String hms = String.format(Locale.getDefault(), "%02d:%02d",
								TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
								TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
						);
						timeView.setText(hms);
					}
					public void onFinish() {
						//sound here is played
						timeView.setText(getResources().getString(R.string.txt_default_time_en));
						if (mpPrepared && checkBox1.isChecked()){
							mp.start();
							mp.setLooping(true);
						}
						else if (mpPrepared) {
							mp.start();
							mp.setLooping(false);
						}
						customSpinner.setSelection(0);
					}
				};
				myCountDownTimer.start();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.playSoundCard:
				// The sound plays only when prepared. Looping is set from the checkbox on each
				// press, so ticking the box during playback changes only the icon until play is
				// pressed again.
				if (mpPrepared && checkBox1.isChecked()){
					mp.start();
					mp.setLooping(true);
				}
				else if (mpPrepared) {
					mp.start();
					mp.setLooping(false);
				}
				break;
			case R.id.PauseCard:
				// A pause keeps mpPrepared true and the position above zero, which the stop case
				// uses to recognise a paused clip.
				if (mp.isPlaying()) {
					mp.pause();
				}
				break;
			case R.id.StopCard:
				// A paused clip is detected as prepared with a position above zero, since
				// isPlaying is false while paused. A prepared clip that was never started has
				// position 0 and is left alone.
				if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
					mp.stop();
					// Stop prepares again as well. It also clears looping and the loop checkbox,
					// but only when the sound was actually playing or paused mid-clip.
					mpPrepared = false;
					// The flag becomes true again only when the prepared listener fires, so play
					// presses made before then do nothing.
					mp.prepareAsync();
					mp.setLooping(false);
					checkBox1.setChecked(false);
				}
				// Any countdown is cancelled even if nothing was playing, so stop also abandons a
				// pending delayed start.
				if(myCountDownTimer != null)
				{
					myCountDownTimer.cancel();
					timeView.setText(getResources().getString(R.string.txt_default_time_en));
					customSpinner.setSelection(0);
				}
				break;
			case R.id.ResetCard:
				// Restarts this screen by launching its own intent and finishing, so onDestroy
				// releases the player and the new instance prepares a fresh one.
				startActivity(getIntent());
				finish();
				break;
			case R.id.favoriteIcon:
				// Opening favourites leaves both playback and any countdown running.
				startActivity(new Intent(Man_Sneeze_08.this, Favourites.class));
				break;
			case R.id.homeIcon:
				// Before leaving for another screen, a playing sound is stopped and re-prepared
				// and the timer is reset, as in the drawer items. A paused sound is not stopped
				// here.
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
				startActivity(new Intent(Man_Sneeze_08.this, ActivityMain.class));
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
				startActivity(new Intent(Man_Sneeze_08.this, Man_Sneeze_Main.class));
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
				startActivity(new Intent(Man_Sneeze_08.this, Man_Sneeze_09.class));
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
				startActivity(new Intent(Man_Sneeze_08.this, Man_Sneeze_07.class));
				break;
		}
	}
	//This interface callback is invoked when the checked state of a compound button changes.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The state only selects the loop icon; looping itself is applied at the next start.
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
	protected void onDestroy() {
		// Stopping and cancelling come before release, and cancelling keeps a later onFinish from
		// calling start on the released player.
		if(mp.isPlaying())
		{
			mp.stop();
		}
		if(myCountDownTimer != null)
		{
			timeView.setText(getResources().getString(R.string.txt_default_time_en));
			myCountDownTimer.cancel();
		}
		// After release the player cannot be used again; the ad views are destroyed next, before
		// the superclass call.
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
