package com.dranobex.chisha;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.crashlytics.android.Crashlytics;
import com.dranobex.api.net.ApiCertificates;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ProvinceParser;
import com.dranobex.model.country.ProvinceModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.notification.BaseNotificationModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Application subclass holding process-wide state in static fields, shared by every screen.
 */
public class MyApp extends Application {
	static Context appContext;
	static MyApp instance;

	static Activity currentActivity;

	public static List<BaseNewsFeedModel> newsFeedList;

	public static List<BaseNewsFeedModel> cachedFeedList;

	public static IWXAPI wxApi;

	public static List<BaseNotificationModel> notifications = new ArrayList<>();

	/** Keeps a changed share, brand or user for the other screens, as setStatus does. */
	public static void addStatus(Object model) {
		setStatus(model);
	}

	/** The share being written on the review pages, and the photos of its dishes, position by position. */
	public static com.dranobex.model.cherry_model.item.ReviewModel currentShare;
	public static List<com.dranobex.model.share.UploadImgModel> dishPhotos = new ArrayList<>();
	/** The share shown by the preview page before it is posted. */
	public static com.dranobex.model.cherry_model.item.ReviewModel previewShareReview;
	/** Whose dishes the preview offers to edit: the id of the user writing the share, or null. */
	public static Integer reviewDisplayOption;

	/**
	 * Returns the instance created here only when none was set; such an instance never went
	 * through onCreate.
	 */
	public static synchronized MyApp getInstance() {
		if (instance == null) {
			instance = new MyApp();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Fabric.with(this, new Crashlytics());
		initImageLoader(this);
		// appContext must be set before UserSession, ProvinceParser, JPush and LeanCloud, which
		// all read it.
		appContext = getApplicationContext();
		UserSession.initApi(appContext);
		initImageLoader(this);
		provinces = ProvinceParser.parse(appContext);
		lastLocation = AppPreferences.getLastLoc();
		// JPush starts only if a session already exists; after login initJPush must be called
		// again.
		initJPush();
		initLeanCloud();
		initWeChat();
		initSslCertificate();
	}

	/**
	 * Starts JPush and registers the user id as alias when a user is logged in.
	 */
	public static void initJPush() {
		// Needs a non-empty access token and a user id other than -1; otherwise push stays
		// uninitialised.
		if (!UserSession.getAccessToken().isEmpty() && UserSession.getUserId() != -1) {
			JPushInterface.setDebugMode(false);
			JPushInterface.init(appContext);
			JPushInterface.resumePush(appContext);
			initPushNotification();
			// The user id as text is the alias, so pushes can target one user.
			JPushInterface.setAlias(appContext, "" + UserSession.getUserId(),
					new JPushAliasCallback());
		}
	}

	private void initWeChat() {
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wxapp_id), true);
		wxApi.registerApp(getString(R.string.wxapp_id));
	}

	private static void initPushNotification() {
		// Both branches set the same icon, so the SDK level does not change the result.
		boolean isAndroidL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(appContext);
		if (isAndroidL) {
			builder.statusBarDrawable = R.mipmap.logo_notification_l;
		} else {
			builder.statusBarDrawable = R.mipmap.logo_notification_l;
		}
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}

	private void initLeanCloud() {
		AVOSCloud.initialize(this, appContext.getString(R.string.leancloud_id),
				appContext.getString(R.string.leancloud_key));
		AVAnalytics.enableCrashReport(this, true);
	}

	private void initSslCertificate() {
		try {
			// A missing or unreadable certificate asset is only logged, and startup goes on.
			ApiCertificates.setCertificates(getAssets().open("dranobex.cer"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	/**
	 * 初始化android-universal-image-loader
	 */
	public static void initImageLoader(Context context) {
		// Images are cached under "Chisha/Cache" in the app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "Chisha/Cache");
		// Get ImageLoaderConfiguration with cache directory
		ImageLoaderConfiguration imLoaderConfig = ImageUtils.getImageLoaderConfig(context, cacheDir);
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(imLoaderConfig);
	}

	static Stack<Activity> activities;

	/**
	 * The stack is created lazily on the first add.
	 */
	public void addActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<>();
		}
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

	/**
	 * Throws NullPointerException if no activity was ever added, since the stack is still null.
	 */
	public void finishAllActivity() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	public static Context getContext() {
		return appContext;
	}

	public static Stack<Activity> getActivities() {
		return activities;
	}

	private static List<ProvinceModel> provinces;

	public static List<ProvinceModel> getProvinceList() {
		return provinces;
	}

	public static String cityName = "";
	public static int unreadCount = 0;
	/**
	 * The scores of the newest shares in the main feed and in the follow feed, -1 before a load.
	 */
	public static double feedTopScore = -1, followTopScore = -1;
	public static String address = "";
	/**
	 * Last known location as "lat,lng" text, "0,0" until preferences load it in onCreate.
	 */
	public static String lastLocation = "0,0";
	public static boolean locationFound = false;

	/**
	 * The score of the newest share in the topic feed (TopicActivity), kept after each load.
	 */
	public static double topicTopScore;

	/**
	 * Where the card search looks from, as "lng,lat" (SearchRepoActivity); null for anywhere.
	 */
	public static String chinaLoc;

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	// ---- state shared by the brand, branch, share and person pages (cherry generation) ----

	/**
	 * The latest state of a brand, person or review after a change made on some screen (collect,
	 * follow, vote), kept by class and id, so that other views of the same thing show it too.
	 */
	private static final java.util.Map<String, Object> statuses = new java.util.HashMap<>();

	/** The kept state of a model of the same class and id, or null when none was kept. */
	public static Object getStatus(Object model) {
		String key = statusKey(model);
		return key == null ? null : statuses.get(key);
	}

	public static void setStatus(Object model) {
		String key = statusKey(model);
		if (key != null) {
			statuses.put(key, model);
		}
	}

	private static String statusKey(Object model) {
		if (model == null) {
			return null;
		}
		try {
			Object id = model.getClass().getMethod("getId").invoke(model);
			return id == null ? null : model.getClass().getName() + ":" + id;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	// ---- state shared by the discovery, rank, place and filter screens (cherry generation) ----

	/** The city picked for the rank and place screens. */
	public static com.dranobex.model.country.BaseAddressModel rankCity;
	/** Display name of the city picked on the rank screen. */
	public static String rankCityName;
	/** The rank filter (avg_price, order_by) last confirmed; null when none is set. */
	public static android.os.Bundle rankFilter;
	/** One-shot: the place or topic list loads again on its next resume. */
	public static boolean reloadPlaces = true;
	/** One-shot: the city changed, so the place list is refreshed through CHANGE_CITY_REFRESH. */
	public static boolean cityChanged;
	/** The rank's place or topic changed, so the city list reloads on resume. */
	public static boolean rankPlaceChanged;
	/** The rank's filter changed, so the city list reloads on resume. */
	public static boolean rankFilterChanged;
	/** The city chosen on the discovery screens, and its name. */
	public static com.dranobex.model.country.BaseAddressModel selectedCity;
	public static String selectedCityName;
	/** The device's last fix, null until located; and the located city's url and address. */
	public static android.location.Location location;
	public static String locatedCity;
	public static String locatedAddress;
	/** Set on leaving the channel picker, so that the discovery screen reloads its channels. */
	public static String refreshParams;
	/** The rank's place and topic, as picked on the place screens. */
	public static com.dranobex.model.cherry_model.item.TagItemModel rankPlace, rankTopic;
	/** The topic that a share being written takes part in. */
	public static com.dranobex.model.cherry_model.item.TagItemModel shareTag;
	/** Set once FilterActivity was confirmed. */
	public static boolean filterConfirmed;

	/** The chosen city, else the located one, else null. */
	static com.dranobex.model.country.BaseAddressModel getCity() {
		com.dranobex.model.country.BaseAddressModel city = com.dranobex.chisha.store.CityStore.getCity("SETED_CITY");
		return city != null ? city : com.dranobex.chisha.store.CityStore.getCity("CURRENT_CITY");
	}

	public static String getCityName() {
		return getCity() == null ? null : getCity().getDisplay_name();
	}

	public static Integer getCityId() {
		return getCity() == null ? null : getCity().getId();
	}
	// ---- drafts and picks of the brand and branch pages (cherry generation) ----

	/** The branch being added: its edit page, the dialogs of its rows and the work time fill it. */
	public static com.dranobex.model.cherry_model.BranchModel editingBranch;
	/** The place picked on the map of a brand: china_loc is the map's centre as "lng,lat". */
	public static com.dranobex.model.cherry_model.BranchModel selectedBranch;
	/** A new review of a brand, with the brand set, staged before "EDIT_SHARE" is posted. */
	public static com.dranobex.model.cherry_model.item.ReviewModel editingReview;
}
