/*
 * Runs the main screen of a workout coach app. It restores settings, theme and body data from
 * SharedPreferences into static fields that other screens read, shows weekly progress, and opens
 * screens in one of three pagers stacked over a wave progress view. Clicks go through onClick,
 * which may first show a full-screen ad; when the ad closes, the action saved in lastClickedId is
 * run. Workout records are comma-separated strings in WorkoutLoader.doneWorkouts, and background
 * AsyncTasks turn them into weekly progress, badge counts and treat estimates before updating
 * views on the UI thread. Banner and interstitial loads switch between AdMob and AppLovin MAX when
 * one fails, and consent flags are passed to each ad network; settings load in onResume and save
 * in onPause.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The MaxAdViewAdListener methods of this class serve only the MAX banner; the MAX interstitial
 * gets its own anonymous listener in onCreate.
 */
public class MainActivity_EasyWorkout extends FragmentActivity implements View.OnClickListener, MaxAdViewAdListener {

	//variable declarations:
	final private static Handler mainHandler = new Handler();
	/**
	 * Posts delayed work such as ad loads, SDK setup and overlay hiding to the main thread. The
	 * field is static, so every instance shares it, and onPause clears all pending callbacks on it
	 * and on mainHandler, so delayed work that has not run by the time the activity pauses is
	 * dropped.
	 */
	final private static Handler uiHandler = new Handler(Looper.getMainLooper());

	private static boolean useMediation = true;
	/////
	private static String consentMessage;
	/**
	 * Set by initConsent and saved and restored together with consentMessage under the keys
	 * consentTimeStamp and consentMessageAndChoices.
	 */
	static private long consentTimeStamp = 0L;
	//ELEMENTS:
	//containers:
	private RelativeLayout rootLayout, overlayLayout;
	private MaxAdView maxBannerView;
	private AdView bannerAdView;
	
	//text:
	
	private TextView xpText, bmiText,waistText, weightText,waistDiffText, weightDiffText,weightLabel,waistLabel,xpLabel, badgeCountText;
	//wave and pagers:
	private ViewPagerCusomSwipe mainPager, secondPager,thirdPager;
	
	/**
	 * Its fill level shows this week's XP as a percent of the best week (set in
	 * ProgressStatsTask); showInMainPager stops it and onBackPressed restarts it when mainPager
	 * closes.
	 */
	private MyWave wave;
	/**
	 * Holds whichever adapter was last given to any of the three pagers; onBackPressed reads item
	 * 0 from it while onSpecialFragment is true.
	 */
	private SingleFragmentPagerAdapter pagerAdapter;
	private FloatingActionMenu fabMenu;
	//other
	public static long waveSpeed;
	/**
	 * WorkoutStatsTask compares this with the imperial choice string; any other value, null
	 * included, gives metric output.
	 */
	public static String chosenGlobalSystem;
	private MaxInterstitialAd maxInterstitialAd;

	// GDPR START
	public static boolean useIsInEu = false;
	/**
	 * While true, the AppLovin init callback sets useIsInEu from the SDK's consent dialog state
	 * and then clears this flag, so the check runs once per stored true value.
	 */
	public static boolean checkForGdpr = false;
	public static boolean userHasConsented = false;
	///
	public static String encodedId;
	///EXERCISE AND PAUSE TIMINGS
	public static int restingTime, exerciseTime;
	///AUDIO SETTINGS
	public static boolean  isTtsEnabled, isSoundEnabled;
	///USER BODY DATA:
	public static float bodyWeight=0f, chosenGoalWeight=0f, chosenGoalWaist=0f;
	/**
	 * Boxed so they can be null before LoadPreferencesTask has filled them; WeightStatsTask and
	 * SavePreferencesTask unbox them.
	 */
	public static Float lastDailyWeight=null, firstDailyWeight=null;
	public static int weightSpinnerPos;
	public static Float lastDailyWaist=null, firstDailyWaist=null;
	/**
	 * Body height in centimetres, used as the divisor for BMI in WeightStatsTask.
	 */
	protected static float chosenCm=0;
	///XP, TREAT AND BADGES:
	public static int totalXpPoints= 0, spentXpPoints=0,treatXpValue=0,highestWeeklyXp=0,highestWeeklySeconds=0;
	/**
	 * Best weekly calorie sum seen by ProgressStatsTask; raised there and persisted in onPause.
	 */
	private static float highestWeeklyCalories=0f;
	public static String treatName;
	public static String sex;
	public static boolean screenStayOn;
	public static int inactivityPeriod=0;
	public static boolean inactivityReminderOn=false;
	
	

	/**
	 * True only when the last fragment put into mainPager was a WorkoutCoachFragment, so Back goes
	 * to that fragment's own handler.
	 */
	protected boolean onSpecialFragment=false;
	/**
	 * Counts resumes toward the rating prompt in LoadPreferencesTask.onPostExecute and is
	 * persisted across launches.
	 */
	private static int appOpenedCounter=0;
	protected static boolean ratingDone=false;
	
	//interstitial click: track number of clicks since last ad:
	private static int interstitialAdCounter=0;
	/**
	 * Wall-clock millis of the last shown full-screen ad, also stored under "fullScreenShownTime"
	 * so that shouldShowFullScreenAd can space ads across launches.
	 */
	private long fullScreenShownTime;
	
	//track recent show of full screen ad
	private static long startTime=0;
	/**
	 * True when less than 3 hours (10,800,000 ms on the elapsedRealtime clock) have passed since
	 * startTime.
	 */
	private static boolean recentFullScreenAd=false;
	
	//CURRENT SELECTED WORKOUTS:
	protected static WorkoutType currentWorkoutType;
	/**
	 * Set together with currentWorkoutType by startWorkoutDialog; loadWorkoutList and
	 * submitWorkoutResult read both.
	 */
	protected static MuscleGroup currentMuscleGroup;
	//current list of Coached Exercises:
	protected static List<Exercise> workoutList= new ArrayList<>();
	//treat progress values:
	public static float weekProgressPercent=0f;
	protected static String totalTimeToReachTreat;
	protected static float daysToReachTreat=0f;
	protected static float weeksToReachTreat=0f;
	///
	protected static String packageName;
	/**
	 * View id of the last click, run again by the ad-close callbacks after an interstitial took
	 * the click; NO_ID means there is nothing to repeat.
	 */
	private int lastClickedId=View.NO_ID;
	///
	protected static String themeName;
	/**
	 * Number of earned badges, set by BadgeTask and shown as "n / 13" by updateBadgeText.
	 */
	protected static int totalBadgeNumber=0;
	protected static int difficultyScore;
	/**
	 * Sets the theme before setContentView, because the theme must be in place before the layout
	 * is inflated. It then wires every clickable view to onClick, sets up the AdMob banner with
	 * the MAX banner as fallback, and posts ad SDK setup with delays of 100, 300 and 700 ms.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/// use preferences to load theme
		SharedPreferences mainPrefs = getSharedPreferences("mainActivityEasyWorkout",Context.MODE_PRIVATE);
		if(mainPrefs!=null) {
			themeName = mainPrefs.getString("THEME_NAME_4", "AppTheme_Pink_Gradient");
			waveSpeed = mainPrefs.getLong("waveSpeed_3", 6000);
			screenStayOn = mainPrefs.getBoolean("screenStayOn", true);
			// With no stored value, startTime is 24 hours (86,400,000 ms) before now on the
			// elapsedRealtime clock, so the last full-screen ad counts as outside the 3-hour
			// window.
			startTime = mainPrefs.getLong("startTime", (SystemClock.elapsedRealtime() - (1000 * 60 * (60 * 24))));
			userHasConsented = mainPrefs.getBoolean("userHasConsented", false);
		}
		// The stored theme name, e.g. the default "AppTheme_Pink_Gradient", is looked up as a
		// style resource; getThemeResId maps the same name to a background drawable.
		setTheme(getResources().getIdentifier(themeName,
				"style",
				getPackageName()));

		setContentView(R.layout.activity_main_easy_workout_);
		try {
			if (screenStayOn) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			packageName= "com.example.easyfitworkoutcoach";
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
		
		//
		//LOAD EXERCISES FROM DATABASE:
		WorkoutLoader wLoader = new WorkoutLoader(this);
        // Loads done workouts on the thread pool while the views below are set up; importExercises
        // and the stats tasks later read WorkoutLoader.doneWorkouts.
        wLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		rootLayout= findViewById(R.id.root_layout);
		RelativeLayout adContainer=findViewById( R.id.adMobAdView_mainAds);
		TextView treatNameText= findViewById(R.id.treat_name_ChooseTreat);
		mainPager= findViewById(R.id.mainPager);
		secondPager= findViewById(R.id.secondPager);
		thirdPager= findViewById(R.id.thirdPager);
		overlayLayout=findViewById(R.id.interstitialOverlay);
		// The overlay covers the screen while an interstitial is being shown; a click on it only
		// hides it (see the interstitialOverlay case in handleMenuClick).
		overlayLayout.setOnClickListener(this);
		
		//nav layout:
		wave = findViewById(R.id.wave);
		RelativeLayout btnStatistics = findViewById(R.id.btn_category_statistics);
	    btnStatistics.setOnClickListener(this);
		RelativeLayout btn_7min = findViewById(R.id.btn_category_7min);
	    btn_7min.setOnClickListener(this);
		RelativeLayout btn_office = findViewById(R.id.btn_category_Office);
	    btn_office.setOnClickListener(this);
		RelativeLayout btn_stretching = findViewById(R.id.btn_category_stretching);
	    btn_stretching.setOnClickListener(this);
		RelativeLayout btn_home_workout = findViewById(R.id.btn_category_home);
	    btn_home_workout.setOnClickListener(this);
		RelativeLayout btn_top_gradient = findViewById(R.id.btn_category_top);
	    btn_top_gradient.setOnClickListener(this);
		RelativeLayout btn_progress_gradient = findViewById(R.id.btn_category_progress);
	    btn_progress_gradient.setOnClickListener(this);

		//Start Watch weight and waist:
		Button btnWeight = findViewById(R.id.btnWeight);
	    btnWeight.setOnClickListener(this);
		Button btnWaist = findViewById(R.id.btnWaist);
		btnWaist.setOnClickListener(this);
		////
		FloatingActionButton btnSettings = findViewById(R.id.fabSettings);
	    btnSettings.setOnClickListener(this);
		fabMenu =  findViewById(R.id.fabmenu_settings);
		fabMenu.setClosedOnTouchOutside(true);
		FloatingActionButton btApp_statistics = findViewById(R.id.fab_app_statistics);
	    btApp_statistics.setOnClickListener(this);
		FloatingActionButton btnApp_weight = findViewById(R.id.fab_app_weight);
	    btnApp_weight.setOnClickListener(this);
		FloatingActionButton btnApp_waist = findViewById(R.id.fab_app_waist);
	    btnApp_waist.setOnClickListener(this);
        weightText =  findViewById(R.id.weightText);
		weightText.setOnClickListener(this);
        weightDiffText =  findViewById(R.id.weightDiffText);
		weightDiffText.setOnClickListener(this);
        waistText =  findViewById(R.id.waistText);
		waistText.setOnClickListener(this);
        waistDiffText =  findViewById(R.id.waistDiffText);
		waistDiffText.setOnClickListener(this);
        bmiText =  findViewById(R.id.bmiText);
        weightLabel =  findViewById(R.id.weightLabel);
        waistLabel =  findViewById(R.id.waistLabel);
		xpLabel =  findViewById(R.id.weeklyXpLabel);
		badgeCountText = findViewById(R.id.numberOfBadges);
		xpText =  findViewById(R.id.numberOfXp);
		encodedId= buildEncodedId();

		/////////

		//applovin banner ad (hidden until admob fails):
		maxBannerView = findViewById(R.id.applovinAdView_main);
		// Failures of this banner reach onAdLoadFailed of this activity, which switches back to
		// the AdMob banner.
		maxBannerView.setListener(this);
        maxBannerView.setVisibility(View.GONE);
		//admob banner ad:
		bannerAdView=new AdView(this);
		bannerAdView.setVisibility(View.VISIBLE);//visible
		bannerAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");

		// Adaptive size from the screen width in dp; if that lookup throws, the standard BANNER
		// size is used.
		AdSize adSize = getBannerAdSize();

		// Set the adaptive ad size on the ad view.
		bannerAdView.setAdSize(adSize);
		adContainer.addView(bannerAdView);
		bannerAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {


			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError adError) {

				// A failed AdMob banner hands over to the MAX banner after 300 ms; if MAX also
				// fails, onAdLoadFailed calls showBannerAd, so the two networks take turns until
				// one loads.
				uiHandler.postDelayed(new Runnable(){
					@Override
					public void run() {
						//switch to max banner
						try {
							showMaxBanner();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},300);
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}

			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
			}

			@Override
			public void onAdClosed() {
				// Code to be executed when the user is about to return
				// to the app after tapping on an ad.
			}
		});

		maxInterstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",this);
		maxInterstitialAd.setListener(new MaxAdViewAdListener() {
			@Override
			public void onAdLoaded(MaxAd maxAd) {

			}

			@Override
			public void onAdLoadFailed(String s, MaxError maxError) {
				// A failed MAX interstitial starts an AdMob load; AdMob's own load failure calls
				// loadMaxInterstitial, so the two networks take turns.
				uiHandler.postDelayed(new Runnable(){
					@Override
					public void run() {

						try {
							reloadAdmobInterstitial();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},300);
			}

			@Override
			public void onAdDisplayed(MaxAd maxAd) {
				// Showing an ad resets the click counter and records startTime and
				// fullScreenShownTime; the stored time makes shouldShowFullScreenAd hold back the
				// next ad for about 4 minutes.
				interstitialAdCounter = 0;
				startTime = SystemClock.elapsedRealtime();
				recentFullScreenAd = (SystemClock.elapsedRealtime() - startTime) < (1000 * 60 * (60 * 3));
				//time full screen ad was seen:
				try{
					fullScreenShownTime = System.currentTimeMillis();
					SharedPreferences prefs = getSharedPreferences("mainActivityEasyWorkout",Context.MODE_PRIVATE);
					prefs.edit().putLong("fullScreenShownTime",fullScreenShownTime).apply();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onAdHidden(MaxAd maxAd) {

				// After the ad closes, the overlay is hidden and the click that led to the ad is
				// handled now, since onClick returned without running it.
				uiHandler.postDelayed(new Runnable(){
					public void run() {

						try {
							hideOverlay();
							//after the ad was hidden, repeat the last clicked action:
							if(lastClickedId!=View.NO_ID){
								//call handle click from last click
								handleMenuClick(lastClickedId);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},300);
			}

			@Override
			public void onAdClicked(MaxAd maxAd) {

			}

			@Override
			public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

			}

			@Override
			public void onAdExpanded(MaxAd maxAd) {

			}

			@Override
			public void onAdCollapsed(MaxAd maxAd) {

			}
		});

		uiHandler.postDelayed(new Runnable() {
			final Context appContext = getApplicationContext();
			@Override
			public void run() {
				try {
					// The completion listener is empty, so nothing waits on the result; ads loaded
					// before initialization finishes rely on the SDK's own handling.
					MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
						@Override
						public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
						}
					});
					MobileAds.setAppVolume(0.5f);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 100);
		uiHandler.postDelayed(new Runnable() {
			final Context appContext = getApplicationContext();
			@Override
			public void run() {
				try {
					AppLovinSdk mMaxInstance = AppLovinSdk.getInstance(appContext);
					mMaxInstance.setMediationProvider("max");
					// These settings are applied before initializeSdk so they are in effect when
					// the SDK starts.
					mMaxInstance.getSettings().setLocationCollectionEnabled(false);
					mMaxInstance.getSettings().setMuted(true);
					AppLovinPrivacySettings.setIsAgeRestrictedUser(false, appContext);
					AppLovinPrivacySettings.setDoNotSell(true, appContext);

					AppLovinSdk.initializeSdk(appContext, new AppLovinSdk.SdkInitializationListener() {
						@Override
						public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
							// This runs whenever the SDK reports initialization. Only a stored
							// true checkForGdpr lets it change useIsInEu; both the explicit
							// DOES_NOT_APPLY state and any other state count as outside the EU.
							if (checkForGdpr) {
								try {
									if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
										// Show user consent dialog
										useIsInEu = true;
										checkForGdpr = false;
									} else if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
										//no consent dialog needed
										useIsInEu = false;
										checkForGdpr = false;
									} else {
										//no consent dialog needed
										useIsInEu = false;
										checkForGdpr = false;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}
					});

					//SET CONSENT STATUS BASED ON USERHASCONSENTED:
					if(useIsInEu){
						// This runs right after initializeSdk returns and uses useIsInEu as it
						// stands at that moment, which the callback above may change later;
						// applyAppLovinConsent applies the same mapping again when initConsent
						// runs.
						if(userHasConsented) {
							AppLovinPrivacySettings.setHasUserConsent(true, appContext);
						}else{
							AppLovinPrivacySettings.setHasUserConsent(false, appContext);
						}
					}else{
						AppLovinPrivacySettings.setHasUserConsent(true, appContext);
					}
					AppLovinPrivacySettings.setIsAgeRestrictedUser(false, appContext);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 300);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					//apply GDPR settings to AdColony: consent string "1" = consent given, "0" = not given
					AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
					// Same mapping as applyGdprSettings, which initConsent calls to push a changed
					// consent to AdColony.
					if (useIsInEu) {
						options.setPrivacyFrameworkRequired("GDPR",
								true);
						if (userHasConsented) {
							options.setPrivacyConsentString("GDPR",
									"1");
						} else {
							options.setPrivacyConsentString("GDPR",
									"0");
						}
					} else {
						options.setPrivacyFrameworkRequired("GDPR",
								false);
						//apply consent even if not required by framework:
						options.setPrivacyConsentString("GDPR",
								"1");
					}
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			}
		}, 700);

		try {
			//import exercises handed over by the intent:
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				// The import runs only when the sender extra names this package exactly, ignoring
				// case; a missing or one-character value skips it.
				final String senderPackage = extras.getString("EASYFIT_WORKOUTCOACH_DATA_PACKAGE");
				if(senderPackage!=null ){
					if(senderPackage.length()>1) {
						if (senderPackage.equalsIgnoreCase("com.example.easyfitworkoutcoach")) {
							// Delayed by one second because importExercises needs
							// WorkoutLoader.doneWorkouts to be non-null and shows importError
							// otherwise. A pause within that second clears this post from
							// mainHandler, and the import is skipped.
							mainHandler.postDelayed(new Runnable() {
								public void run() {
									try {
										importExercises(extras);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 1000);
						}
					}
				}
			}
		}catch(Exception e2){
			e2.printStackTrace();
		}
		//apply theme background
		applyBackgroundTheme();
			
	}


	/**
	 * Outside the EU consent is always passed as given; inside the EU it follows userHasConsented.
	 */
	private void applyAppLovinConsent() {
		try {
			if (useIsInEu) {
				if (userHasConsented) {
					AppLovinPrivacySettings.setHasUserConsent(true, this);
				} else {
					AppLovinPrivacySettings.setHasUserConsent(false, this);
				}
			} else {
				AppLovinPrivacySettings.setHasUserConsent(true, this);
			}
			AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * AdColony counterpart of applyAppLovinConsent: the framework is marked required only inside
	 * the EU, and the consent string is "0" only for an EU user who has not consented.
	 */
	private void applyGdprSettings() {
		try {
			AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
			if (useIsInEu) {
				options.setPrivacyFrameworkRequired("GDPR", true);
				if (userHasConsented) {
					options.setPrivacyConsentString("GDPR", "1");
				} else {
					options.setPrivacyConsentString("GDPR", "0");
				}
			} else {
				options.setPrivacyFrameworkRequired("GDPR", false);
				options.setPrivacyConsentString("GDPR", "1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -666 is what getThemeResId returns for a theme name with no background image; the layout's
	 * own background then stays.
	 */
	private void applyBackgroundTheme() {
		try {
			int bgResId = getThemeResId();
			if (bgResId != -666) {
				Drawable bg = ContextCompat.getDrawable(this, bgResId);
				rootLayout.setBackground(bg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches from the MAX banner back to AdMob. The request is non-personalized only for an EU
	 * user without consent.
	 */
	private void showBannerAd() {
		try {
			maxBannerView.setVisibility(View.GONE);
			maxBannerView.stopAutoRefresh();
			bannerAdView.setVisibility(View.VISIBLE);
			if (useIsInEu) {
				if (userHasConsented) {
					loadAdmobBanner(true);
				} else {
					loadAdmobBanner(false);
				}
			} else {
				loadAdmobBanner(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showOverlay() {
		try {
			if (overlayLayout != null && overlayLayout.getVisibility() == View.GONE) {
				overlayLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * loadAd is posted 200 ms after the view is made visible and auto-refresh is started.
	 */
	private void showMaxBanner() {
		try {
			bannerAdView.setVisibility(View.GONE);
			maxBannerView.setVisibility(View.VISIBLE);
			maxBannerView.startAutoRefresh();

			uiHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					try {
						maxBannerView.loadAd();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			},200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left-pads the binary form with zeros up to length, e.g. (5, 6) gives "000101". Longer values
	 * are not cut: (64, 6) gives the 7 characters "1000000", which would shift every later field.
	 */
	private String toPaddedBinary(long value, int length) {
		StringBuilder builder = new StringBuilder(Long.toBinaryString(value));
		while (builder.length() < length) {
			builder.insert(0, "0");
		}
		return builder.toString();
	}

	/**
	 * Joins fixed-width binary fields, including the current time in tenths of a second written
	 * twice, pads with zeros to whole bytes and Base64-encodes the result. The widths add up to
	 * 202 bits, so 6 zero bits bring it to 208 bits, that is 26 bytes, which encode to 35
	 * characters and one '='. Splitting on "=" drops the '=' and the newline that Base64.DEFAULT
	 * appends.
	 */
	private String buildEncodedId() {
		StringBuilder bits = new StringBuilder();
		bits.append(toPaddedBinary(1, 6));

		String time4 = toPaddedBinary(System.currentTimeMillis() / 100L, 36);
		bits.append(time4);
		bits.append(time4);

		bits.append(toPaddedBinary(25, 12));
		bits.append(toPaddedBinary(1, 12));
		bits.append(toPaddedBinary(1, 6));
		bits.append(toPaddedBinary(4, 6));

		bits.append(toPaddedBinary(13, 6));
		bits.append(toPaddedBinary(176, 12));
		bits.append("111111111111111111111111");
		bits.append(toPaddedBinary(716, 16));
		bits.append("1");
		bits.append("1");

		bits.append(toPaddedBinary(1, 12));
		bits.append(toPaddedBinary(25, 16));

		while (bits.length() % 8 != 0) {
			bits.append("0");
		}

		byte[] bytes = new byte[bits.length() / 8];
		// Each 8-character slice is parsed base 2 into 0..255 and cast to byte, so "11111111"
		// becomes -1 while keeping the same bits.
		for (int i = 0; i < bits.length(); i += 8) {
			int start = i;
			int end = start + 8;
			String slice = bits.substring(start, end);
			bytes[i / 8] = (byte) Integer.parseInt(slice, 2);
		}

		String reg = Base64.encodeToString(bytes, Base64.DEFAULT);
		String[] equalsParts = reg.split("=");
		return equalsParts[0];
	}

	/**
	 * Maps a view id to its screen. It is called from onClick once the ad gate lets the click
	 * through, from the ad-close callbacks to repeat a click, and from openThemePicker. Ids not
	 * listed here do nothing.
	 */
	private void handleMenuClick(int viewId) {
		switch (viewId) {
			case R.id.btn_category_statistics:
				showInMainPager(new WorkoutStatsFragment());
				break;
			// Floating menu entries close the menu first, then open the same screen as their
			// category button.
			case R.id.fab_app_statistics:
				fabMenu.close(true);
				showInMainPager(new StatisticsFragment());
				break;
			case R.id.btn_category_7min:
				startWorkoutDialog(WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY);
				break;
			case R.id.btn_category_Office:
				startWorkoutDialog(WorkoutType.OFFICE_WORKOUT, MuscleGroup.FULL_BODY);
				break;
			case R.id.btn_category_stretching:
				try {
					startWorkoutDialog(WorkoutType.STRETCHES, MuscleGroup.FULL_BODY);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Both the top and the progress buttons open PhotoProgressFragment.
			case R.id.btn_category_top:
				showInMainPager(new PhotoProgressFragment());
				break;
			case R.id.btn_category_progress:
				showInMainPager(new PhotoProgressFragment());
				break;
			case R.id.btn_category_home:
				showInMainPager(new ExerciseFragment());
				break;
			case R.id.btnWeight:
				showInMainPager(new WeightProgressFragment());
				break;
			case R.id.fab_app_weight:
				fabMenu.close(true);
				showInMainPager(new WeightProgressFragment());
				break;
			case R.id.btnWaist:
				showInMainPager(new WaistProgressFragment());
				break;
			case R.id.fab_app_waist:
				fabMenu.close(true);
				showInMainPager(new WaistProgressFragment());
				break;
			case R.id.btn_theme_picker:
				showInThirdPager(new ThemePickerFragment());
				break;
			case R.id.fabSettings:
				showInMainPager(new SettingsFragment());
				break;
			case R.id.interstitialOverlay:
				hideOverlay();
				break;
			default:
				break;
		}
	}

	/**
	 * Skips negative totals, so the label keeps its last text in that case.
	 */
	private void updateXpText() {
		try{
			if(xpText != null){
				if(totalXpPoints>=0){
					String fullText=totalXpPoints+" " +getString(R.string.xpPoints_stats);
					xpText.setText(fullText);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the system display metrics, not the activity's. 10 dp at 480 dpi gives 10 * 480 / 160 =
	 * 30 px; fractions are truncated.
	 */
	public static int dpToPx(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int px = (int) (dp * (displayMetrics.densityDpi / 160f));
		return px;
	}
	
	//////////////////////////////////////////////////////
	private void loadWorkoutList(){
		//load fresh:
		workoutList.clear();
		// Keeps exercises whose category and body part both match the current selection;
		// HOME_WORKOUT with FULL_BODY lets every exercise through. The list is cleared first, so
		// each call rebuilds it from scratch.
		for(Exercise exObject : Exercise.values()){
			if((exObject.getCategory()==currentWorkoutType && exObject.getBodyPart()==currentMuscleGroup) || ((currentWorkoutType == WorkoutType.HOME_WORKOUT) && (currentMuscleGroup == MuscleGroup.FULL_BODY))){
				workoutList.add(exObject);
			}
		}
		//shuffle (except seven minute workout):
		if(currentWorkoutType!=WorkoutType.SEVEN_MIN && workoutList!=null && workoutList.size()>0) {
			// Seven-minute workouts keep the declaration order of Exercise; every other selection
			// is shuffled again on each load.
			Collections.shuffle(workoutList);
		}
	}
	//////
	
	protected static String formatSeconds(int secondsInput){
		// Minutes and seconds without zero padding: 125 gives "2:5" and 45 gives "0:45". "0:0" is
		// returned only if an exception occurs.
		String finalString="0:0";
		try{
			int minutes=0;
			int seconds=0;
			minutes=(int)Math.floor(secondsInput/60);
			if(secondsInput>=60){
				seconds=secondsInput % 60;	
			}else{
				seconds=secondsInput;
			}
		    finalString=minutes+":"+seconds;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return finalString;
	}
	
	/**
	 * Same result as formatSeconds but parses the input first; a non-numeric string such as "abc"
	 * throws NumberFormatException, which is caught, and "0:0" is returned.
	 */
	protected static String formatSecondsString(String seconds){
		String result="0:0";
		try{
			int secondsInt=Integer.parseInt(seconds);
			int minutes=0;
			int remainingSeconds=0;
			minutes=(int)Math.floor(secondsInt/60);
			if(secondsInt>=60){
				remainingSeconds=secondsInt % 60;	
			}else{
				remainingSeconds=secondsInt;
			}
			result= minutes+":"+remainingSeconds;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A screen 1080 px wide at density 2.75 gives 1080 / 2.75 = 392.7, truncated to a 392 dp ad
	 * width.
	 */
	private AdSize getBannerAdSize() {
		// Determine the screen width to use for the ad width.
		try {
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			int adWidth = (int) (widthPixels / density);

			// Get adaptive ad size and return for setting on the ad view.
			return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return AdSize.BANNER;
	}
	
	/////DATES (format: day.month.year):
	
	public static String getDateOneMonthAgo(){
		// Returns day.month.year without leading zeros, the same form as getTodayDate and the date
		// field of a workout record. Calendar.add clamps the day when the earlier month is
		// shorter, so the 31st becomes that month's last day.
		String dateString="";
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1); // set calendar to go back 1 month
		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH); // in calendar, month value is 0-based
		month=month+1; // So add 1 to get the current month
		int year = cal.get(Calendar.YEAR);
		String dateBeforeString = day+"."+month+"."+year;
		dateString=dateBeforeString;
		return dateString;
	}
	
	public static String getDateOneWeekAgo(){
		// Going back 7 days crosses month and year boundaries, and Calendar adjusts month and year
		// to match.
		String dateString="";
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7); // set calendar to go back 7 days
		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH); // in calendar, month value is 0-based
		month=month+1; // So add 1 to get the current month
		int year = cal.get(Calendar.YEAR);
		String dateBeforeString = day+"."+month+"."+year;
		dateString=dateBeforeString;
		return dateString;
	}
	
	public static String getDateOneYearAgo(){
	    // Going back one year from a leap day gives the 28th of that month.
	    String dateString="";
	    Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -1);
		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH); // in calendar, month value is 0-based
		month=month+1; // So add 1 to get the current month
		int year = cal.get(Calendar.YEAR);
		String dateBeforeString = day+"."+month+"."+year;
		dateString=dateBeforeString;
		return dateString;
	}

	/**
	 * Titles repeat every 12 positions because the default case subtracts 12 and recurses: 14
	 * gives 2 (bikeMotion), and 25 gives 13 and then 1 (closedHands).
	 */
	protected static String getWorkoutTitle(int position,MainActivity_EasyWorkout activityRef){
		switch(position){
		case 1: return activityRef.getString(R.string.closedHands);
	    case 2: return activityRef.getString(R.string.bikeMotion);
		case 3: return activityRef.getString(R.string.highKnees);
		case 4: return activityRef.getString(R.string.sideStep);
		case 5: return activityRef.getString(R.string.kneeKicks);
		case 6: return activityRef.getString(R.string.squatJumps);
		case 7: return activityRef.getString(R.string.glutesKickback);
		case 8: return activityRef.getString(R.string.diamondPushUps);
		case 9: return activityRef.getString(R.string.seatedNeckTwist);
		case 10: return activityRef.getString(R.string.mermaidPose);
		case 11: return activityRef.getString(R.string.frogStretch);
		case 12: return activityRef.getString(R.string.forwardFoldAngle);
		default: return getWorkoutTitle(position-12,activityRef);
		}
	}
	////
    ////
	public static String getTodayDate(){
		// ProgressStatsTask splits this on '.' and takes index 2 as the year, and
		// DateUtils.getWeekOfYear receives the same string.
		String dateString="";
	    Calendar cal = Calendar.getInstance();
	    int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH); // in calendar, month value is 0-based
		month=month+1; // So add 1 to get the current month
		int year = cal.get(Calendar.YEAR);
		String date = day+"."+month+"."+year;
		dateString=date;
		return dateString;
	}
	
    /**
     * Merges incoming records into doneWorkouts, skipping exact duplicates, sorts the whole list
     * by its date prefix and writes it back through WorkoutFileStore. A toast reports success or
     * failure.
     */
    private void importExercises(Bundle extras)throws Exception{
		ArrayList<String> exerciseList= extras.getStringArrayList("EASYFIT_WORKOUTCOACH__ALLEXERCISES");
		// A null or empty incoming list, or doneWorkouts not yet loaded, ends in the import error
		// toast without changes.
		if(exerciseList != null && WorkoutLoader.doneWorkouts != null && exerciseList.size()>0){
			
			//add to doneWorkouts:
				// filter and add items that are not in doneWorkouts
                for (String item : exerciseList) {
                    if (!WorkoutLoader.doneWorkouts.contains(item)) {
                        WorkoutLoader.doneWorkouts.add(item);
                    }
                }
				//sort doneWorkouts chronologically
				Collections.sort(WorkoutLoader.doneWorkouts, new Comparator<String>() {
					@Override
					public int compare(String o1, String o2) {
						int result = 0;
						//get date string part
						DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
						try {
							Date firstDate = formatter.parse(o1);
							Date secondDate = formatter.parse(o2);
							if (firstDate.after(secondDate)) {
								result = 1;
							} else if (firstDate.before(secondDate)) {
								result = -1;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						return result;
					}
				});
				WorkoutFileStore fileManager= new WorkoutFileStore(this);
				// Which toast is shown depends only on whether writing the merged list succeeded.
				if(fileManager.writeListToFile("FILENAME_LISTOFALLDONEWORKOUTS",WorkoutLoader.doneWorkouts)){

						Toast.makeText(this,getString(R.string.importDone),Toast.LENGTH_LONG).show();

				}else{
					Toast.makeText(this,getString(R.string.importError),Toast.LENGTH_LONG).show();
				}
				
		}else{
			Toast.makeText(this,getString(R.string.importError),Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Gates full-screen ads by time since the last one. Elapsed 240,000 ms gives 4.0 minutes,
	 * which passes the check; 239,000 ms gives 3.98 minutes, which does not. With nothing stored
	 * (-1) an ad is allowed, and an exception blocks it.
	 */
	private boolean shouldShowFullScreenAd() {
		try {
			SharedPreferences prefs = getSharedPreferences("mainActivityEasyWorkout", Context.MODE_PRIVATE);
			if (prefs != null) {
				fullScreenShownTime = prefs.getLong("fullScreenShownTime", -1);
				if (fullScreenShownTime != -1) {
					float elapsedMillis;
					float elapsedMins;
					elapsedMillis = System.currentTimeMillis() - fullScreenShownTime;
					elapsedMins = ((elapsedMillis / 1000) / 60);
					// show a full screen ad at most about every 4 minutes
					if (elapsedMins > 3.99f) {
						return true;
					} else {
						return false;
					}
				} else {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Only changes a visible overlay, so repeated calls from several callbacks are harmless.
	 */
	private void hideOverlay() {
		try {
			if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
				overlayLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the hour 23 in the device time zone counts, i.e. 23:00 to 23:59.
	 */
	protected static boolean isLateNight(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour == 23) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the hour 6 in the device time zone counts, i.e. 6:00 to 6:59.
	 */
	protected static boolean isEarlyMorning(long timestamp) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour == 6) {
			return true;
		} else {
			return false;
		}
	}
	
    //////////// FRAGMENT HELPERS: //////////////////
	protected void showInSecondPager(Fragment fragToShow){
		// onBackPressed closes secondPager before thirdPager.
		secondPager.setVisibility(View.VISIBLE);
		// Each call builds a new single-fragment adapter and stores it in the shared pagerAdapter
		// field, replacing the adapter set by any other pager; swiping is turned off because there
		// is only one page.
		pagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragToShow);
		secondPager.setAdapter(pagerAdapter);
		secondPager.setSwipingPages(false);
	}
	/**
	 * Used for the theme picker; onBackPressed closes it only after secondPager is already hidden.
	 */
	protected void showInThirdPager(Fragment fragToShow) {
		thirdPager.setVisibility(View.VISIBLE);
		pagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragToShow);
		thirdPager.setAdapter(pagerAdapter);
		thirdPager.setSwipingPages(false);
	}
	
	/**
	 * Stops the wave while a main screen covers it; the slide-in animation runs only on API 26 and
	 * later, otherwise the pager just appears.
	 */
	protected void showInMainPager(Fragment fragToShow){
		wave.stopWave();
		mainPager.setVisibility(View.VISIBLE);
		pagerAdapter = new SingleFragmentPagerAdapter(getSupportFragmentManager(), fragToShow);
		mainPager.setAdapter(pagerAdapter);
		mainPager.setSwipingPages(false);
		onSpecialFragment= fragToShow instanceof WorkoutCoachFragment;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			ViewAnimations.slideIn(mainPager, 400);//slideIn
		}
	}
	
	//badge dialog:
	public void showBadgeDialog(String badgeName, int badgeImageId,int resourceIdName,int percentageCompletion){
		// Failures while showing the dialog, for example after the activity state was saved, are
		// caught, and the dialog is skipped.
		try{
			Bundle args=new Bundle();
			args.putString("badgeInfo",badgeName);
			args.putInt("resourceID_image",badgeImageId);
			args.putInt("resourceID_name",resourceIdName);
			//add percentage:
			args.putInt("percentage",percentageCompletion);
			//launch listener:
			BadgeDialog badgeDialog = new BadgeDialog();
			badgeDialog.setArguments(args);
			badgeDialog.show(getSupportFragmentManager(), "MyDialog_BadgeCongrats");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/////////////SWITCH FRAGMENTS:
	
	protected void startWorkoutDialog(WorkoutType workoutType, MuscleGroup muscleGroup){
		// The selection is stored before the dialog opens because loadWorkoutList and
		// submitWorkoutResult read these static fields later.
		try{
			currentWorkoutType=workoutType;
			currentMuscleGroup=muscleGroup;
			DialogFragment frag = new ActionChoiceDialog();
			frag.show(getSupportFragmentManager(),"MyDialog_StartWorkout");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * The entry is saved through a fresh fragment before that fragment is shown; WeightStatsTask
	 * then refreshes the header values from the static daily fields.
	 */
	public void showWaistEntry(String date, String waist ){
		WaistProgressFragment waistFragment = new WaistProgressFragment();
	    waistFragment.saveEntry(date,waist,this);
	    //
        showInMainPager(waistFragment);
        //update right away
        new WeightStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}
	
	/**
	 * With forceUpdate the weight is saved in the background and the weight screen opens.
	 * Otherwise the weight is saved in place and reloaded; if exactly one entry exists,
	 * firstDailyWeight is set to lastDailyWeight, so the difference shown by WeightStatsTask is 0.
	 */
	public void showWeightEntry(String date, String weight,boolean forceUpdate ){
		WeightProgressFragment weightFragment = new WeightProgressFragment();
		if(forceUpdate){
			weightFragment.saveWeightInBackground(date,weight,this);
			showInMainPager(weightFragment);
		}else {
			weightFragment.saveWeight(date, weight, this);
			//save new values right away for statistic:
			weightFragment.loadWeights(this);
			if (weightFragment.weights != null) {
				if (weightFragment.weights.size() > 0) {
					if (weightFragment.weights.size() == 1) {
						firstDailyWeight = lastDailyWeight;
					}
				}
			}
		}
		//update right away
		new WeightStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * The list is rebuilt before the fragment is created so the new screen sees the current
	 * selection.
	 */
	protected void showExerciseList(){
		loadWorkoutList();
		showInSecondPager(new HistoryFragment());
	}
	
	/**
	 * Same order as showExerciseList, but the coach opens in mainPager, which also sets
	 * onSpecialFragment.
	 */
	public void showWorkoutCoach(){
		loadWorkoutList();
		showInMainPager(new WorkoutCoachFragment());
	}
	
	/**
	 * Redeems only when the unspent XP covers the treat: with 500 total, 100 spent and a treat of
	 * 300, 400 >= 300, so spent becomes 400. WeekProgressTask runs and opens the progress screen
	 * either way.
	 */
	protected void redeemTreat(){
		if(totalXpPoints-spentXpPoints>= treatXpValue){
			spentXpPoints= spentXpPoints+treatXpValue;
			String allText = getString(R.string.xpPoints_treatRedeemed)+" "+treatName;
			Toast.makeText(this, allText,Toast.LENGTH_LONG).show();
		}
		new WeekProgressTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	///////////////////////////////
	/////ADMOB INTERSTITIAL:
	private InterstitialAd interstitialAd;
	/**
	 * Set to false while an interstitial is being shown so onClick skips the action;
	 * handleAdBeforeClick sets it to true again on the next click.
	 */
	private static boolean interstitialAllowed=true;
    
    /**
     * Decides whether the current click becomes an ad. It checks, in order: the time gate, a
     * loaded AdMob interstitial, then a ready MAX interstitial. If none is available it starts an
     * AdMob load and lets the click through.
     */
    protected void handleAdBeforeClick(){
        try{
                    if (interstitialAdCounter >= 0) {
						interstitialAllowed=true;
						///WAIT: let user browse around
						if(!shouldShowFullScreenAd()){
							return;
						}
						if (interstitialAd != null) {
							//block the click until the ad was shown
							interstitialAllowed=false;
							showOverlay();
							interstitialAd.show(this);
						}else {

							if(maxInterstitialAd.isReady()) {
								interstitialAllowed=false;
								showOverlay();
								maxInterstitialAd.showAd();
							}else{
								loadAdmobInterstitial();
							}
						}

                    } else {
                        interstitialAdCounter++;
                        interstitialAllowed = true;

                    }
        }catch(Exception ex){
        	// On any error the click goes through without an ad.
        	interstitialAllowed=true;//no ad will show
            ex.printStackTrace();
        }
    }


	//////////////////////////////////////////////////////
	////MENU CLICK/navigation click:
	
	@Override
	public void onClick(View v) {
		//INTERSTITIAL AD:
        lastClickedId=v.getId();
        // lastClickedId is stored before the ad check so the ad-close callbacks can run this click
        // later.
        handleAdBeforeClick();
		//prevent on-click
		if(!interstitialAllowed){
			return;
		}
		//
		handleMenuClick(v.getId());
				
	}

	/**
	 * On API 33 and later a missing POST_NOTIFICATIONS grant starts a permission request with code
	 * 1234 and returns false; on older versions, or if an exception occurs, it returns true.
	 */
	protected boolean checkNotificationPermission() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				boolean notificationsGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
				if (!notificationsGranted) {
					ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.POST_NOTIFICATIONS }, 1234);
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}


	/**
	 * The 13 matches the number of badge conditions counted in BadgeTask.onPostExecute.
	 */
	protected void updateBadgeText() {

		if(badgeCountText != null){
			if(totalBadgeNumber >=0){
				String fullText=totalBadgeNumber+" / 13";
				badgeCountText.setText(fullText);
			}
		}

	}
	
	/**
	 * Shown as non-cancelable, so an EU user without consent must use the dialog's own buttons; it
	 * is called after every preference load in onResume.
	 */
	protected void showPrivacyDialogIfNeeded() {
		//GDPR
		try {
			if (useIsInEu) {
				if (!userHasConsented) {
					//show dialog if nothing
					DialogFragment privacyDialog = new PrivacyDialogFragment();
					privacyDialog.setCancelable(false);
					privacyDialog.show(getSupportFragmentManager(), "PrivacyPolicyUpdate_GDPR");

				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * The goal is kept in a static field and written to preferences in onPause by
	 * SavePreferencesTask.
	 */
	public void setGoalWaist(float newGoalWaist, boolean forceUpdate){
		chosenGoalWaist=newGoalWaist;
		//update right away
		if(forceUpdate) {
			showInMainPager(new WaistProgressFragment());
		}
	}

	/**
	 * The new instance runs onCreate again, which reads the stored theme name and applies it.
	 */
	public void restartActivity() {
		finish();
		startActivity(getIntent());
	}
	
	/**
	 * Same as setGoalWaist but for weight; forceUpdate reopens the weight screen so it shows the
	 * new goal.
	 */
	public void setGoalWeight(float newGoalWeight, boolean forceUpdate){
		chosenGoalWeight=newGoalWeight;
		//update right away
		if(forceUpdate) {
			showInMainPager(new WeightProgressFragment());
		}
	}
	/**
	 * onSpecialFragment is cleared first so onBackPressed closes the top pager instead of passing
	 * Back to the coach fragment.
	 */
	public void closeCurrentFragment(){
		onSpecialFragment=false;
		onBackPressed();
		refreshStats();
	}
	
	/**
	 * Written to the "Settings_PreffFile" preferences under "weightKG"; the static bodyWeight is
	 * also saved to the main preferences by SavePreferencesTask.
	 */
	protected void saveBodyWeight(float _enteredWeight){
		try {
			bodyWeight = _enteredWeight;
			SharedPreferences prefs = getSharedPreferences("Settings_PreffFile", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putFloat("weightKG", bodyWeight);
			editor.apply();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * WeekProgressTask recomputes the time to the new treat and opens the progress screen.
	 */
	protected void setTreat(int _xpValue,String _treatName){
		treatXpValue= _xpValue;
		treatName = _treatName;
		//update main ui
		new WeekProgressTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Closes the open pager first, then removes the first exact match of item and rewrites the
	 * whole list. XP, week progress, badges and the XP label are recomputed even when the list had
	 * no such item, in which case the error toast is shown.
	 */
	protected void removeDoneWorkout(String item){
		boolean removed;
		try{
			onBackPressed();
			if(WorkoutLoader.doneWorkouts!=null){
				if(WorkoutLoader.doneWorkouts.size()>0){
					removed=false;
					if(WorkoutLoader.doneWorkouts.contains(item)) {
						WorkoutLoader.doneWorkouts.remove(item);
						WorkoutFileStore fileManager = new WorkoutFileStore(this);
						removed=fileManager.writeListToFile("FILENAME_LISTOFALLDONEWORKOUTS",WorkoutLoader.doneWorkouts);
					}
					if(removed){
						showInMainPager(new ExerciseFragment());
						refreshStats();
						
					}else{
						Toast.makeText(this,getString(R.string.importError),Toast.LENGTH_LONG).show();
					}
					WorkoutLoader.computeTotalXpPoints();
					new WeekProgressTask(false).execute();
					new BadgeTask(this).execute();
					updateXpText();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Consent is set to true, passed to AppLovin and AdColony, and recorded with a timestamp and
	 * the consent text; SavePreferencesTask stores all of it in onPause. The banner and
	 * interstitial are then reloaded so new requests use the personalized setting.
	 */
	protected void initConsent() {
		userHasConsented=true;
		//apply the given consent to the ad networks right away
		try{
			applyAppLovinConsent();
			applyGdprSettings();

		}catch (Exception e){
			e.printStackTrace();
		}
		//save it as well
		consentTimeStamp=System.currentTimeMillis();
		consentMessage =getString(R.string.consentChoice);
        showBannerAd();
		reloadAdmobInterstitial();
	}
	
	//////////////////////////////////////////
	////////////	COLOR HELPER
	protected int getThemeColor(int attrId){
		// Returns -77 when the lookup throws, and 0 when the attribute has no color.
		int color=-77;
		try {
			TypedValue typedValue = new TypedValue();
			TypedArray a = obtainStyledAttributes(typedValue.data, new int[]{attrId});
			color = a.getColor(0, 0);
			a.recycle();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return color;
	}
	
	///////////////////////////////////
	@Override
	public void onBackPressed() {
		// Closes layers in a fixed order: the coach fragment's own handler, then secondPager,
		// thirdPager and mainPager, and only then the activity. Closing mainPager restarts the
		// wave; on any exception the default Back runs.
		try{
			if (onSpecialFragment) {//APP SPECIFIC:
				WorkoutCoachFragment wRef = (WorkoutCoachFragment) pagerAdapter.getItem(0);
				wRef.handleBackPress();
			} else if (secondPager.getVisibility() == View.VISIBLE) {
				secondPager.setAdapter(null);
				secondPager.setVisibility(View.GONE);
			} else if (thirdPager.getVisibility() == View.VISIBLE) {
				thirdPager.setAdapter(null);
				thirdPager.setVisibility(View.GONE);
			} else if (mainPager.getVisibility() == View.VISIBLE) {
				mainPager.setAdapter(null);
				mainPager.setVisibility(View.GONE);
				wave.startWave();
			} else {
				super.onBackPressed();
			}
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    	super.onBackPressed();
	    }
	}
    
    
    /**
     * Saves preferences in the background and cancels all pending handler work, including delayed
     * ad loads and a pending intent import.
     */
    @Override
    public void onPause() {
        super.onPause();
		//save preferences here properly
		new SavePreferencesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		//remove handler:
		mainHandler.removeCallbacksAndMessages(null);
		uiHandler.removeCallbacksAndMessages(null);
		try {
			IronSource.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
    
    /**
     * 24-hour clock in the device time zone, e.g. 14:05.
     */
    protected static String formatClockTime(long _time){
		return new SimpleDateFormat("HH:mm").format(new Date(_time));
    }
	
	/**
	 * Reloads preferences in the background, posts the banner and interstitial reloads with a 500
	 * ms delay and hides the overlay after 3 s whatever the ad state.
	 */
	@Override
	public void onResume() {
	    super.onResume();
		//refresh preferences here properly
		new LoadPreferencesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
		uiHandler.postDelayed(new Runnable(){
			public void run() {
				//banner:
                 try{
					 showBannerAd();
					 //load new interstitial
					 reloadAdmobInterstitial();
				 }catch(Exception ex){
					 ex.printStackTrace();
                 }
			 
		}},500);
		//inactivity reminder:
		if(inactivityReminderOn){
			// Scheduled again on every resume; the same request code and action replace the
			// earlier alarm, so its interval restarts from now.
			scheduleOpenAppReminder();	
		}
		//start wave
		wave.startWave();

		uiHandler.postDelayed(new Runnable(){
			public void run() {
				try {
					hideOverlay();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}},3000);

		try {
			IronSource.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	///////////
	void openThemePicker(){
		// Sets lastClickedId so an ad closing later would reopen the theme picker; the ad check is
		// bypassed here.
		try{
			//simulate pressed button:
			lastClickedId=R.id.btn_theme_picker;
			handleMenuClick(R.id.btn_theme_picker);

		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	/////GOOGLE INTERSTITIAL
	protected void reloadAdmobInterstitial(){
		// Wrapper that also catches failures thrown while the AdMob load is being set up.
		try{
			loadAdmobInterstitial();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Called after the AdMob interstitial fails to load or to show.
	 */
	protected void loadMaxInterstitial(){
		try {
			//Applovin Max start loadAd:
			maxInterstitialAd.loadAd();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	//////////////////////////////////////////
	
	public void resetXp(){
		// The total is kept, so all earned XP counts toward the treat again.
		spentXpPoints=0;
		//update main ui
		new WeekProgressTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	
	}
	
	//////////////////////////////////////////
	//treat progress background task
	private class WeekProgressTask extends AsyncTask<Void,Void,Void>{
		/**
		 * When true, onPostExecute opens PhotoProgressFragment after the estimate is computed.
		 */
		boolean showFragment;
		WeekProgressTask(boolean showFragment){
    		this.showFragment=showFragment;
    	}
		@Override
		protected Void doInBackground(Void... voids) {
			
			// XP still needed: with a treat of 300, 500 total and 400 spent, 300 - 100 = 200.
			float missingXp= treatXpValue-(totalXpPoints-spentXpPoints);
			
            // Unspent XP as a percent of the treat: 100 * 100 / 300 = 33.3, truncated to 33.
            weekProgressPercent= (int)((float)((totalXpPoints-spentXpPoints)*100)/ (float)treatXpValue);

			//days to treat, assuming 80 XP per day:
			daysToReachTreat=missingXp/80f;
			
			
			// Weeks come from the whole day count before the days are reduced below, e.g. 15 days
			// give 2.14 weeks.
			weeksToReachTreat = daysToReachTreat/7f;
			//daysToReachTreat:
			if(daysToReachTreat>=7){
			  // Days are then reduced to what is left after whole weeks: 15 days become 1, shown
			  // as 2 weeks and 1.0 days; with 200 missing XP, 2.5 days and 0.36 weeks.
			  daysToReachTreat= daysToReachTreat % 7;
			  
			}
			if(weeksToReachTreat<0){
				weeksToReachTreat=0;
			}
			if(daysToReachTreat<0){
				daysToReachTreat=0;
			}
			// "%.3s" cuts the string form to 3 characters, so 2.5 days print as "2.5" and 1.4285
			// as "1.4", while weeks are cast to int first.
			totalTimeToReachTreat= String.format("%.3s", (int)weeksToReachTreat) +" "+getString(R.string.weeksToReachTreat)+",   "+String.format("%.3s", daysToReachTreat) +" "+getString(R.string.daysToReachTreat);
			return null;
		}
		@Override
	    protected void onPostExecute(Void result) {
			if(showFragment){
				showInMainPager(new PhotoProgressFragment());
			}
			
        }
		
	}

    /////////////
    //////
    private class SavePreferencesTask extends AsyncTask<Void,Void,Void>{
        private MainActivity_EasyWorkout activity;
        SavePreferencesTask(MainActivity_EasyWorkout activity){
            this.activity=activity;
        }
        
        @Override
		protected Void doInBackground(Void... params) {
			try{	        	
				
				// Writes the static state under keys that LoadPreferencesTask, onCreate and the ad
				// callbacks read back, so a renamed key must be changed at both ends. The Float
				// daily values are unboxed, so a null one throws before apply and the catch drops
				// every change of this call.
				SharedPreferences prefs = activity.getSharedPreferences("mainActivityEasyWorkout",Context.MODE_PRIVATE);
				SharedPreferences.Editor  editor = prefs.edit();
				editor.putInt("appOpenedCounter",appOpenedCounter);
				editor.putBoolean("ratingDone_final_2",ratingDone);
				//interstitials
				editor.putInt("interstitialADCounter",interstitialAdCounter);
				//time last full screen ad served
				editor.putLong("startTime",startTime);
				//save wave speed
				editor.putLong("waveSpeed_3",waveSpeed);
				//global system
				editor.putString("chosenGlobalSystem",chosenGlobalSystem);
				//workout timings
				editor.putInt("restingTime",restingTime);
				editor.putInt("exerciseTime",exerciseTime);
				//audio settings
				editor.putBoolean("isTTSenabled",isTtsEnabled);
				editor.putBoolean("isSoundEnabled",isSoundEnabled);
				///USER BODY DATA:
				editor.putFloat("bodyWeight",bodyWeight);
				editor.putFloat("chosenGoalWeight",chosenGoalWeight);
				editor.putFloat("chosenGoalWaist",chosenGoalWaist);
				editor.putInt("weightSpinnerPos",weightSpinnerPos);
				//daily
				editor.putFloat("lastDailyWeightValue",lastDailyWeight);
				editor.putFloat("firstDailyWeightValue",firstDailyWeight);
				editor.putFloat("lastDailyWaistValue",lastDailyWaist);
				editor.putFloat("firstDailyWaistValue",firstDailyWaist);
				//
				editor.putFloat("chosenCm_2",chosenCm);
				//XP goal points and reward treat
				editor.putInt("totalXPPoints",totalXpPoints);
				editor.putInt("xpPoints_Spent",spentXpPoints);
				editor.putInt("treat_XPvalue",treatXpValue);
				editor.putString("treatName",treatName);
				//real-time reward calculation
				editor.putString("totalTimeToReachTREAT",totalTimeToReachTreat);
				///USER BODY DATA:	
				editor.putString("sex",sex);
				//screen behaviour
				editor.putBoolean("screenStayOn",screenStayOn);
				editor.putInt("inactivityPeriod",inactivityPeriod);
				editor.putBoolean("inactivityReminderOn",inactivityReminderOn);
				//highest weekly records
				editor.putInt("highestWeeklyXP",highestWeeklyXp);
				editor.putInt("highestWeeklySeconds",highestWeeklySeconds);
				editor.putFloat("highestWeeklyCalories",highestWeeklyCalories);
				//badges
				editor.putInt("totalBadgeNumber",totalBadgeNumber);
				//theme
				editor.putString("THEME_NAME_4", themeName);
				//GDPR UPDATE:-----------
				editor.putBoolean("checkForGDPR_new",checkForGdpr);
				editor.putBoolean("useIsInEU_new",useIsInEu);
				editor.putBoolean("userHasConsented",userHasConsented);
				editor.putLong("consentTimeStamp",consentTimeStamp);
				editor.putString("consentMessageAndChoices",consentMessage);
				//applies changes:
				editor.apply();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		
			return null;
		}
    }
    
    //////
    private class LoadPreferencesTask extends AsyncTask<Void,Void,Void>{
        private MainActivity_EasyWorkout activity;
        LoadPreferencesTask(MainActivity_EasyWorkout activity){
            this.activity=activity;
        }
        
        @Override
		protected Void doInBackground(Void... params) {
			try{
		    	// Fills the static fields on a background thread; onPostExecute then updates the
		    	// views on the UI thread. userHasConsented and startTime are read in onCreate, not
		    	// here.
		    	SharedPreferences prefs= activity.getSharedPreferences("mainActivityEasyWorkout",Context.MODE_PRIVATE);
		    	if(prefs!=null){
					///General:
					chosenGlobalSystem = prefs.getString("chosenGlobalSystem",getString(R.string.global_choice_metric));
					restingTime = prefs.getInt("restingTime",10);
					exerciseTime=prefs.getInt("exerciseTime",30);
					///USER BODY DATA:
					bodyWeight = prefs.getFloat("bodyWeight",80f);
					chosenGoalWeight = prefs.getFloat("chosenGoalWeight",70f);
					chosenGoalWaist = prefs.getFloat("chosenGoalWaist",85f);
					//daily
					lastDailyWeight = prefs.getFloat("lastDailyWeightValue",bodyWeight);
					// Both daily weights default to bodyWeight, which is read just above, so this
					// order matters; with nothing stored, the weight difference starts at 0.
					firstDailyWeight = prefs.getFloat("firstDailyWeightValue",bodyWeight);

					lastDailyWaist = prefs.getFloat("lastDailyWaistValue",0f);
					firstDailyWaist = prefs.getFloat("firstDailyWaistValue",0f);
					//
					chosenCm = prefs.getFloat("chosenCm_2",170f);
					weightSpinnerPos = prefs.getInt("weightSpinnerPos",3);
					///AUDIO SETTINGS
					isTtsEnabled = prefs.getBoolean("isTTSenabled",true);
					isSoundEnabled=prefs.getBoolean("isSoundEnabled",true);

					appOpenedCounter = prefs.getInt("appOpenedCounter",0);
					ratingDone = prefs.getBoolean("ratingDone_final_2",false);
					// Restored so the click counter survives restarts.
					interstitialAdCounter = prefs.getInt("interstitialADCounter",0);
					//XP:
					totalXpPoints = prefs.getInt("totalXPPoints",0);
					spentXpPoints = prefs.getInt("xpPoints_Spent",0);
					treatXpValue = prefs.getInt("treat_XPvalue",0);
					treatName = prefs.getString("treatName",getString(R.string.not_set));
					totalTimeToReachTreat = prefs.getString("totalTimeToReachTREAT"," ");
					///USER BODY DATA:	
					sex = prefs.getString("sex",getString(R.string.malePrimary));
					inactivityPeriod = prefs.getInt("inactivityPeriod",0);
					inactivityReminderOn = prefs.getBoolean("inactivityReminderOn",false);
					//highest weekly records
					highestWeeklyXp = prefs.getInt("highestWeeklyXP",50);
					highestWeeklySeconds = prefs.getInt("highestWeeklySeconds",0);
					highestWeeklyCalories = prefs.getFloat("highestWeeklyCalories",0f);

					totalBadgeNumber= prefs.getInt("totalBadgeNumber",0);
					//GDPR
					checkForGdpr = prefs.getBoolean("checkForGDPR_new",true);
					// Both GDPR flags default to true, so a fresh install is treated as in the EU,
					// and the privacy dialog appears until consent is given or the AppLovin
					// callback reports otherwise.
					useIsInEu = prefs.getBoolean("useIsInEU_new",true);
					///
					consentTimeStamp = prefs.getLong("consentTimeStamp",0);
					consentMessage = prefs.getString("consentMessageAndChoices",getString(R.string.consentChoice));
				}
				//Set recent Fullscreen-ad timing
				recentFullScreenAd = (SystemClock.elapsedRealtime()-startTime) < (1000*60*(60*3));
		    	
			}catch(Exception ex){
				ex.printStackTrace();
			}	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the fields are filled: XP total, weight header, treat
			// estimate, weekly progress and badges, then the XP label.
			WorkoutLoader.computeTotalXpPoints();
			new WeightStatsTask().execute();
			new WeekProgressTask(false).execute();
			refreshStats();
			new BadgeTask(this.activity).execute();
			updateXpText();
			try{
				appOpenedCounter++;
				// The counter rises on every resume; without a rating the dialog appears when it
				// reaches 16, and it then restarts at 0.
				if(!ratingDone && appOpenedCounter>15){
					appOpenedCounter=0;
					DialogFragment frag = new RateFeedbackDialog();
					frag.show(getSupportFragmentManager(), "MyDialog_Rating");
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			//
			showPrivacyDialogIfNeeded();
		}
	}
    
    /**
     * Maps the theme name to its background drawable; names not listed, including a theme with no
     * picture, return -666.
     */
    public int getThemeResId() {
        int resId = -666;
        switch (themeName) {
            case "AppTheme_Pic_Orange":
                resId = R.drawable.lava;
                break;
            case "AppTheme_Pic_Blue":
                resId = R.drawable.sea_under;
                break;
            case "AppTheme_Pic_green":
                resId = R.drawable.forest;
                break;
            case "AppTheme_Pic_Grey":
                resId = R.drawable.mountains;
                break;
            case "AppTheme_Pic_Lava":
                resId = R.drawable.lava_flow;
                break;
            case "AppTheme_Pic_Pink":
                resId = R.drawable.tree_pink;
                break;
            case "AppTheme_Pic_Red":
                resId = R.drawable.mars;
                break;
            case "AppTheme_PinkBlue_gradient":
                resId = R.drawable.bluepink_landscape;
                break;
            case "AppTheme_Pic_Yellow":
                resId = R.drawable.desert;
                break;
            case "AppTheme_Pic_Pastel":
                resId = R.drawable.island;
                break;
            case "AppTheme_Pic_Purple":
                resId = R.drawable.tree_purple;
                break;
            case "AppTheme_Teal_Gradient":
                resId = R.drawable.tech_teal;
                break;
            case "AppTheme_BlueLightPink_gradient":
                resId = R.drawable.galaxy;
                break;
            case "AppTheme_BluePurple_gradient":
                resId = R.drawable.tech_bluepurple;
                break;
            case "AppTheme_PinkPastel_gradient":
                resId = R.drawable.sky3;
                break;
            case "AppTheme_Orange_Gradient":
                resId = R.drawable.tech_orange;
                break;
            case "AppTheme_Pink_Gradient":
                resId = R.drawable.tech_pink;
                break;
            case "AppTheme_Grey_Gradient":
                resId = R.drawable.tech_grey;
                break;
            case "AppTheme_PinkOrange_Gradient":
                resId = R.drawable.tech_pinkorange;
                break;
            case "AppTheme_Blue_Gradient":
                resId = R.drawable.tech_blue;
                break;
            case "AppTheme_Purple_Gradient":
                resId = R.drawable.snow;
                break;
        }
        return resId;
    }
    
   //////// modeled as Async TASK
    private class WeightStatsTask extends AsyncTask<Void, Void, Void> {
        
        /**
         * Display strings are built on the worker thread and only assigned to the TextViews in
         * onPostExecute.
         */
        String weightString;
        String weightDiffString;
        String weightLabelString;
        String waistString;
        String waistDiffString;
        String waistLabelString;
        String bmiString;

        @Override
        protected Void doInBackground(Void... args) {

            String currentSystem = chosenGlobalSystem;
            if (currentSystem != null && currentSystem.equalsIgnoreCase(getString(R.string.global_radio_imperial))) {
                // Pounds use a factor of 2.2: 80 kg gives 176.00000000000003, cut by "%.6s" to
                // "176.00"; inches divide centimetres by 2.54.
                weightString = String.format("%.6s", lastDailyWeight.floatValue() * 2.2d);
                weightDiffString = String.format("%.6s", (lastDailyWeight.floatValue() * 2.2d) - (firstDailyWeight.floatValue() * 2.2d));
                weightLabelString = getString(R.string.workoutstats_labelPounds);
                waistString = String.format("%.5s", lastDailyWaist.floatValue() / 2.54d);
                waistDiffString = String.format("%.5s", (lastDailyWaist.floatValue() / 2.54d) - (firstDailyWaist.floatValue() / 2.54d));
                waistLabelString = getString(R.string.workoutstats_labelInches);
                // BMI is always weight in kg over height in metres squared: 80 / (1.7 * 1.7) =
                // 27.68, cut to "27.6" (truncated, not rounded).
                bmiString = String.format("%.4s", lastDailyWeight / ((chosenCm / 100) * (chosenCm / 100)));
            } else {
                // The difference is computed on tenths: 79.5 and 80 give (795 - 800) / 10 = -0.5.
                weightDiffString = String.format("%.5s", ((lastDailyWeight*10f) - (firstDailyWeight*10f)) / 10f);
                weightString = String.format("%.5s", (lastDailyWeight));
                weightLabelString = getString(R.string.workoutstats_labelKG);
                waistDiffString = String.format("%.5s", lastDailyWaist - firstDailyWaist);
                waistString = String.format("%.5s", lastDailyWaist);
                waistLabelString = getString(R.string.workoutstats_labelCm);
                bmiString = String.format("%.4s", lastDailyWeight / ((chosenCm / 100) * (chosenCm / 100)));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	try{
        		//update text elements
				weightText.setText(weightString);
				weightDiffText.setText(weightDiffString);
				weightLabel.setText(weightLabelString);

				waistText.setText(waistString);
				waistDiffText.setText(waistDiffString);
				waistLabel.setText(waistLabelString);
				bmiText.setText(bmiString);
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
    }

	////////////////////////////////////////////////////////////////
	//////////BACKGROUND:
	////////////////////////////////////////////////////////////////
	private class ImportTask extends AsyncTask<Void,Void,String>{
		private MainActivity_EasyWorkout activity;
		ImportTask(MainActivity_EasyWorkout activity){
			this.activity=activity;
		}
		/**
		 * Recreating the activity reloads everything from the imported file; the toast shows the
		 * string returned by importFile.
		 */
		@Override
		protected void onPostExecute(String result) {
			//recreate activity to show the imported data
			try {
				activity.recreate();
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(Void... voids) {
			WorkoutFileStore fileManager = new WorkoutFileStore(activity);
			// Reads the external file named by the first argument into the internal workout list
			// file.
			return fileManager.importFile("EasyFitCoach_AllExercises","FILENAME_LISTOFALLDONEWORKOUTS");
		}
	}
	//////
	private class ExportTask extends AsyncTask<Void,Void,Integer> {
		private MainActivity_EasyWorkout activity;
		ExportTask(MainActivity_EasyWorkout activity){
			this.activity=activity;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// A count above 0 opens ExportPathDialog with that count; 0 or less shows the
			// export-failed toast.
			int listSize= result.intValue();
			if(listSize>0) {
				Bundle args = new Bundle();
				args.putInt("listSize", listSize);
				//launch listener:
				DialogFragment exportDialog = new ExportPathDialog();
				exportDialog.setArguments(args);
				exportDialog.show(getSupportFragmentManager(), "ExportResult_Dialog");
			}else{
				///EXPORT FAILED SHOW MESSAGE:
				Toast.makeText(getApplicationContext(),getString(R.string.exportFailed),Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			WorkoutFileStore fileManager = new WorkoutFileStore(activity);
			return fileManager.saveListToExternal("EasyFitCoach_AllExercises",WorkoutLoader.doneWorkouts);
		}
	}
	//////

	public void refreshStats(){
		// Recomputes the weekly XP progress for the wave and the best-week label.
		new ProgressStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	public void exportWorkouts(){
		new ExportTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	//////// modeled as Async TASK
	private class ProgressStatsTask extends AsyncTask<Void, Void, Void> {
		/**
		 * The sums start at 0 for each new task, so a refresh never adds to an earlier run.
		 */
		private float weeklyCalories;
		private int weeklyPoints;
		private int progressPercent;
		private int weeklySeconds;

		@Override
		protected Void doInBackground(Void... args) {

			// Only records from the current week count: field 1 (week number) joined with the year
			// from field 0 must equal today's week and year, e.g. "12_" followed by the year. A
			// record that fails to parse is skipped through the catch.
			for (String item : WorkoutLoader.doneWorkouts) {
				try {
					String[] itemParts = item.split(",");
					String todayDate = getTodayDate();
					String todayWeekNumber = String.valueOf(DateUtils.getWeekOfYear(todayDate));
					//year today
					String todayYear = todayDate.split("\\.")[2];
					String weekID = todayWeekNumber + "_" + todayYear;
					//calc stats for current week only:
					String entryWeekIDString = itemParts[1] + "_" + itemParts[0].split("\\.")[2];
					if (entryWeekIDString.equals(weekID)) {
						weeklyCalories += Float.parseFloat(itemParts[5]);
						weeklyPoints += Integer.parseInt(itemParts[7]);
						weeklySeconds += Integer.parseInt(itemParts[6]);
						//evaluate highest values:
						if (weeklyPoints > highestWeeklyXp) {
							highestWeeklyXp = weeklyPoints;
						}
						if (weeklyCalories > highestWeeklyCalories) {
							highestWeeklyCalories = weeklyCalories;
						}
						if (weeklySeconds > highestWeeklySeconds) {
							highestWeeklySeconds = weeklySeconds;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// This week as a percent of the best week: 50 of 200 XP gives 25. Because the best
			// week was raised above, the value is at most 100.
			progressPercent = weeklyPoints * 100 / highestWeeklyXp;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// The wave fill and its centre label show the same percent.
				wave.setProgressValue(progressPercent);
				wave.setCenterTitle(progressPercent + " %");
				//update stats in layout
				//xp stats
				String fullText = getString(R.string.stats_title)+"\n" + highestWeeklyXp + " "+getString(R.string.xpPoints_stats);
				xpLabel.setText(fullText);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Opens the reminder settings in secondPager, which Back closes first.
	 */
	public void showSettingsPager(){
		showInSecondPager(new ReminderSettingsFragment());
	}
	//////// modeled as Async TASK
	private class BadgeTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Counts badges from all done workouts; a new task is created each time, so the counters
		 * start from zero.
		 */
		private MainActivity_EasyWorkout activity;
		private int badgeCount;
		private int totalPoints;
		int firstCategoryCount,secondCategoryCount,thirdCategoryCount,fourthCategoryCount;
		private int typeTotal;
		private int levelTotal;
		private List<String> distinctTypesList= new ArrayList<>();
		private List<String> distinctPairsList= new ArrayList<>();
		private Map<String,Integer> workoutsPerDayMap= new HashMap<>();
		private boolean noMorningWorkouts;
		private boolean noLateWorkouts;
		private int typeGoal;
		private int typeProgressPercent;
		private int sessionGoal;
		private int sessionProgressPercent;
		private int pointsGoal100;
		private int pointsPercent100;
		private int pointsGoal500;
		private int pointsPercent500;
		private int pointsGoal1000;
		private int pointsPercent1000;
		private int pointsGoal5000;
		private int pointsPercent5000;
		private int dayGoal25;
		private int dayPercent;

		private int goal50A;
		private int firstCategoryPercent;
		private int goal50B;
		private int secondCategoryPercent;
		private int goal50C;
		private int thirdCategoryPercent;
		private int goal50D;
		private int fourthCategoryPercent;
		
		BadgeTask(MainActivity_EasyWorkout activity){
			this.activity=activity;
		}

		@Override
		protected Void doInBackground(Void... args) {
			badgeCount=0;
			typeTotal = WorkoutType.values().length;
			levelTotal = MuscleGroup.values().length;
			noMorningWorkouts=true;
			noLateWorkouts=true;
			for (String item : WorkoutLoader.doneWorkouts) {
				// Points are parsed first, so a record whose points field fails counts toward
				// nothing; a later failure keeps what was already added.
				String[] itemParts = item.split(",");
				try {
					//add points:
					totalPoints = totalPoints + Integer.parseInt(itemParts[7]);
					//distinct workout types:
					if(!distinctTypesList.contains(itemParts[3])){
						distinctTypesList.add(itemParts[3]);
					}
					//session distinct list
					String pairString= itemParts[3]+"_"+itemParts[4];
					// Distinct pairs of workout type and body part title, for the session badge.
					if(!distinctPairsList.contains(pairString)){
						distinctPairsList.add(pairString);
					}
					//workouts per day:
					if(workoutsPerDayMap.containsKey(itemParts[0])){
						// Workouts per date string (field 0), used to find the busiest day.
						int dayWorkoutTotal= workoutsPerDayMap.get(itemParts[0])+1;
						workoutsPerDayMap.put(itemParts[0],dayWorkoutTotal);
					}else{
						workoutsPerDayMap.put(itemParts[0],1);
					}
					//badges relying on types
					if(itemParts[3].equals(activity.getString(R.string.stretches_title))){
						// Category badges compare field 3 with localized titles, so records
						// written under another language do not match any of them.
						firstCategoryCount++;
					}else if(itemParts[3].equals(activity.getString(R.string.stretches_7min))){
						secondCategoryCount++;
					}else if(itemParts[3].equals(activity.getString(R.string.stretches_computerTitle))){
						thirdCategoryCount++;
					}else if(itemParts[3].equals(activity.getString(R.string.stretches_homeTitle))){
						fourthCategoryCount++;
					}
					// Each flag stays true until a single workout falls in hour 6 or hour 23; one
					// such workout earns that badge.
					noMorningWorkouts=noMorningWorkouts & !isEarlyMorning(Long.parseLong(itemParts[2]));
					noLateWorkouts=noLateWorkouts & !isLateNight(Long.parseLong(itemParts[2]));

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			///EVALUATE GOALS:
			pointsGoal100=100;
			// Integer percent: 99 points give 99, 100 give 100, and only 100 or more count as
			// earned in onPostExecute.
			pointsPercent100=(totalPoints*100)/pointsGoal100;
			pointsGoal500=500;
			pointsPercent500=(totalPoints*100)/pointsGoal500;
			pointsGoal1000=1000;
			pointsPercent1000=(totalPoints*100)/pointsGoal1000;
			pointsGoal5000=5000;
			pointsPercent5000=(totalPoints*100)/pointsGoal5000;
			//
			typeGoal=typeTotal;
			// The goal is having done every WorkoutType at least once.
			typeProgressPercent=((distinctTypesList.size()*100)/typeGoal);
			// Eleven distinct type and body part pairs earn the session badge.
			sessionGoal=11;
			//
			sessionProgressPercent=((distinctPairsList.size()*100)/sessionGoal);
			//workout per day:
			int highestDayCount=0;
			// Finds the busiest day; 25 workouts on one date earn the day badge.
			for(String key: workoutsPerDayMap.keySet()){
				int currentCount = workoutsPerDayMap.get(key);
				if(currentCount > highestDayCount){
					highestDayCount = currentCount;
				}
			}
			dayGoal25=25;
			dayPercent=(highestDayCount*100)/dayGoal25;
			
			goal50A=50;
			// Each of the four categories needs 50 workouts: 25 stretching sessions give 50
			// percent.
			firstCategoryPercent=(firstCategoryCount*100)/goal50A;
			//
			goal50B=50;
			secondCategoryPercent=(secondCategoryCount*100)/goal50B;
			//
			goal50C=50;
			thirdCategoryPercent=(thirdCategoryCount*100)/goal50C;
			//
			goal50D=50;
			fourthCategoryPercent=(fourthCategoryCount*100)/goal50D;
			//
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Each of the 13 conditions adds one badge, and the total replaces totalBadgeNumber.
			try {
				if(pointsPercent100>=100){
					badgeCount++;
				}
				if(pointsPercent500>=100){
					badgeCount++;
				}
				if(pointsPercent1000>=100){
					badgeCount++;
				}
				if(pointsPercent5000>=100){
					badgeCount++;
				}
				if(typeProgressPercent>=100){
					badgeCount++;
				}
				if(sessionProgressPercent>=100){
					badgeCount++;
				}
				if(dayPercent>=100){
					badgeCount++;
				}
				if(firstCategoryPercent>=100){
					badgeCount++;
				}
				if(secondCategoryPercent>=100){
					badgeCount++;
				}
				if(thirdCategoryPercent>=100){
					badgeCount++;
				}
				if(fourthCategoryPercent>=100){
					badgeCount++;
				}
				if(!noMorningWorkouts){
					badgeCount++;
				}
				if(!noLateWorkouts){
					badgeCount++;
				}
				totalBadgeNumber = badgeCount;

				updateBadgeText();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void submitWorkoutResult(int time,double calories,int pointsToAdd){
		//build exercise string:
		String dateToday = getTodayDate();
		String weekID= String.valueOf(DateUtils.getWeekOfYear(dateToday));
		// Record layout, comma separated and ending in ';': 0 date (d.M.yyyy), 1 week id, 2 epoch
		// millis, 3 workout type title, 4 body part title, 5 calories, 6 time, 7 points. BadgeTask
		// and ProgressStatsTask read fields by these indexes. The localized titles must not
		// contain commas. currentWorkoutType and currentMuscleGroup must already be set, which
		// startWorkoutDialog does.
		String newWorkout=dateToday+","+weekID+","+System.currentTimeMillis()+","+getString(currentWorkoutType.getNameRes())+","+getString(currentMuscleGroup.getNameRes())+","+calories+","+time+","+pointsToAdd+";";
		// The append runs off the UI thread; SaveExerciseTask then reloads doneWorkouts from the
		// file, so the in-memory list follows the file.
		new SaveExerciseTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,newWorkout);
	}


	private class SaveExerciseTask extends AsyncTask<String, Void, Void> {
		MainActivity_EasyWorkout activity;

		SaveExerciseTask(MainActivity_EasyWorkout activity) {
			this.activity = activity;
		}

		@Override
		protected Void doInBackground(String... data) {

			WorkoutFileStore fileManager = new WorkoutFileStore(activity);
			// The record already ends with ';' as its separator in the file.
			fileManager.appendToFile("FILENAME_LISTOFALLDONEWORKOUTS",data[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//reload done workouts
			WorkoutLoader.loadDoneWorkouts(activity);
			// XP is recomputed from the freshly loaded list before badges and the XP label are
			// refreshed.
			WorkoutLoader.computeTotalXpPoints();
			//trigger badge update
			new BadgeTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            updateXpText();
		}
	}


	/**
	 * Any exception, such as the package not being found, returns false.
	 */
	protected boolean isPackageInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected void cancelAlarm(AlarmManager alarmManager, PendingIntent pendingIntent) {
		// The alarm is matched by the PendingIntent, so it must be built with the same request
		// code and intent as when it was scheduled.
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * The first trigger is the next weekday of weekDayNumber (660 Monday to 666 Sunday) at
	 * hour:minute. weekDayNumber is also the request code, so each value gets its own alarm, and a
	 * cancel with the same number removes that alarm.
	 */
	protected void scheduleExerciseReminder(boolean cancelReminder, int hour, int minute, int weekDayNumber) {
		// One week in milliseconds: 604,800,000.
		final long ONE_WEEK_MS=
				TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);
		Calendar now=Calendar.getInstance();
		Calendar trigger = Calendar.getInstance();
		trigger.setTimeInMillis(System.currentTimeMillis());
		trigger.set(Calendar.HOUR_OF_DAY,  hour);
		trigger.set(Calendar.MINUTE, minute);
		trigger.set(Calendar.SECOND, 0);
		// Example: 663 gives (663 - 659) % 7 + 1 = 5, Calendar.THURSDAY. Setting the weekday stays
		// within the current calendar week, so the result can lie in the past, which
		// pastTriggerTime handles below.
		trigger.set(Calendar.DAY_OF_WEEK, (weekDayNumber - 659) % 7 + 1);
		AlarmManager mgr=(AlarmManager)getSystemService(ALARM_SERVICE);
		Intent i=new Intent(this, Alert_Rcvr_ExerciseReminder.class);
		i.setAction("com.example.easyfitworkoutcoach.action.Alert_Rcvr_ExerciseReminder");
		PendingIntent pi = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			pi=PendingIntent.getBroadcast(this, weekDayNumber, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pi=PendingIntent.getBroadcast(this, weekDayNumber, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// A time in the current minute counts as passed, so the first alarm moves a week ahead.
		boolean pastTriggerTime= trigger.getTimeInMillis() <= now.getTimeInMillis();
		if(cancelReminder){
			cancelAlarm(mgr, pi);
		}else{
			mgr.setRepeating( AlarmManager.RTC_WAKEUP,
					pastTriggerTime ? trigger.getTimeInMillis() + ONE_WEEK_MS:
							trigger.getTimeInMillis(),
					ONE_WEEK_MS, pi);
			Toast.makeText(this, getString(R.string.inactivityReminderOn),Toast.LENGTH_SHORT).show();
		}
	}

	protected void scheduleOpenAppReminder() {
		// The period is in days: 3 gives 72 hours, that is 259,200,000 ms.
		long timeInterval = TimeUnit.MILLISECONDS.convert(inactivityPeriod*24,	TimeUnit.HOURS);
		Calendar calendar=Calendar.getInstance();
		AlarmManager mgr=(AlarmManager)getSystemService(ALARM_SERVICE);
		//////// BROADCAST RECEIVER:
		Intent i=new Intent(this, Alert_Rcvr_openAppReminder.class);
		i.setAction("com.example.easyfitworkoutcoach.action.openAppReminder");
		PendingIntent pi = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			pi=PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pi=PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		// The first reminder fires one interval from now and repeats every interval; request code
		// 1 and the fixed action make each call replace the earlier alarm.
		mgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+timeInterval,timeInterval, pi);
	}

    /**
     * The request is non-personalized only for an EU user without consent; otherwise a plain
     * request is used.
     */
    private void loadAdmobInterstitial(){
		try {
			//non-personalized ad?
			if(useIsInEu && !userHasConsented){
				AdRequest adRequest = buildAdmobRequest(false);
				loadAdmobInterstitialWith(adRequest);

			}
			else{
				//personalized
				AdRequest adRequest = new AdRequest.Builder().build();
				loadAdmobInterstitialWith(adRequest);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Loads one AdMob interstitial. On success, interstitialAd holds it until handleAdBeforeClick
	 * shows it; failure to load or show switches to MAX.
	 */
	private void loadAdmobInterstitialWith(AdRequest adRequest){

		InterstitialAd.load(this,"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
						// A full-screen callback is attached before the ad can be shown, so its
						// show and dismiss events are not missed.
						interstitialAd = loadedAd;
						interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
								// Hides the overlay and repeats the click that led to the ad, as
								// the MAX onAdHidden callback does.
								uiHandler.postDelayed(new Runnable(){
									public void run() {

										try {
											hideOverlay();
											//after the ad was dismissed, repeat the last clicked action:
											if(MainActivity_EasyWorkout.this.lastClickedId!=View.NO_ID){
												//call handle click from last click
												handleMenuClick(MainActivity_EasyWorkout.this.lastClickedId);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								},300);
							}

							@Override
							public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
								// Called when fullscreen content failed to show.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								interstitialAd = null;
								// The ad could not be shown, so the next ad is requested from MAX.
								uiHandler.postDelayed(new Runnable(){
									public void run() {

										try {
											//load new using max
											loadMaxInterstitial();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								},300);
							}

							@Override
							public void onAdShowedFullScreenContent() {

								// The reference is cleared as soon as the ad shows, so the next
								// click loads or uses a new ad. The counter, startTime and stored
								// time are updated as in the MAX onAdDisplayed callback.
								interstitialAd = null;
								interstitialAdCounter = 0;

								startTime = SystemClock.elapsedRealtime();
								recentFullScreenAd = (SystemClock.elapsedRealtime() - startTime) < (1000 * 60 * (60 * 3));
								//time full screen ad was seen:
								try {
									fullScreenShownTime = System.currentTimeMillis();
									SharedPreferences prefs = getSharedPreferences("mainActivityEasyWorkout", Context.MODE_PRIVATE);
									prefs.edit().putLong("fullScreenShownTime", fullScreenShownTime).apply();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError adError) {
						// Handle the error
						interstitialAd = null;
						// After 300 ms the load switches to MAX; a MAX failure switches back to
						// AdMob.
						uiHandler.postDelayed(new Runnable(){
							public void run() {

								try {
									//load new using max
									loadMaxInterstitial();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						},300);
					}

				});


	}

	/**
	 * With personalized false, the AdMob adapter receives the "npa" extra set to "1", which asks
	 * for non-personalized ads; otherwise the request has no extras.
	 */
	private AdRequest buildAdmobRequest(boolean personalized) {
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		if (!personalized) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1"); // "1" = Non-Personalized
			adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}

		return adRequestBuilder.build();
	}

	/**
	 * Used by showBannerAd; load results arrive in the AdListener set in onCreate.
	 */
	private void loadAdmobBanner(boolean personalized) {
		try {
			AdRequest adRequest = buildAdmobRequest(personalized);
			bannerAdView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdLoaded(MaxAd ad) {

	}

	/**
	 * MAX banner failure: after 300 ms the AdMob banner is shown and loaded again.
	 */
	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		uiHandler.postDelayed(new Runnable(){
			public void run() {
				try {
					showBannerAd();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},300);
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {

	}

	@Override
	public void onAdHidden(MaxAd ad) {

	}

	@Override
	public void onAdClicked(MaxAd ad) {

	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {

	}

	@Override
	public void onAdExpanded(MaxAd ad) {

	}

	@Override
	public void onAdCollapsed(MaxAd ad) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void importBackup(){
		//use background task
		new ImportTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
