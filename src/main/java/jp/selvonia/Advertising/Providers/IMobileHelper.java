/*
 * Wraps static i-mobile SDK calls for one activity. doOnCreate registers and starts the
 * full-screen interstitial spot and attaches a logging listener to it, showSplashOnDemand later
 * shows that spot on the UI thread, and the lifecycle hooks stop, restart and tear down the SDK's
 * spots. Each view getter registers, starts and shows its own inline spot (icon, rectangle, house
 * ad or banner) into a new layout, which it returns for the caller to place. Every publisher,
 * media and spot ID is read from string resources, and the static fields only give defaults to the
 * shorter icon overloads.
 */
package jp.selvonia.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.selvonia.nemunekopuzzle.R;

/**
 * Manages the IMobile API for ads.
 */
public class IMobileHelper
{

	/** TAG for debugging */
	private static final String TAG = "IMobileHelper";
	/**
	 * Defaults for the icon overloads: titleColor is a "#RRGGBB" string passed to
	 * setIconTitleFontColor, and icons and iconSize go to setIconNumber and setIconSize.
	 */
	private static String titleColor = "#FFFFFF";
	private static boolean titleVisible = false;
	private static int icons = 1;
	private static int iconSize = 57;
	private static int spotIdIndex = 0;
	
	public static void doOnCreate(final Activity activity)
	{
		Log.v(TAG, "doOnCreate()");
		// The spot is registered and started before its listener is attached, and both steps use
		// the interstitial spot ID read from resources.
		initSplashIMobile(activity);
		initListenerIMobile(activity);		
	}



	public static void doOnPause()
	{
		// stopAll is called on pause, and doOnResume calls startAll to restart, so inline spots
		// started by the getters are included along with the interstitial.
		ImobileSdkAd.stopAll();
	}

	/**
	 * Resume.
	 */
	public static void doOnResume()
	{
		ImobileSdkAd.startAll();
	}
	

	public static void doOnDestroy()
	{
		Log.v(TAG, "doOnDestroy()");
		// Only the SDK is told that the activity is gone; the static defaults in this class are
		// left unchanged.
		ImobileSdkAd.activityDestory();
	}
	
	private static void initListenerIMobile(final Activity activity)
	{
		// The listener is keyed by spot ID, so it receives only interstitial events; the
		// rectangle, house-ad and banner getters set their own listeners on their own spot IDs.
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_InterstitialSpotID), new ImobileSdkAdListener()
		{
			//インタースティシャルの表示準備が完了した後に呼び出されるコールバックです。
			public void onAdReadyCompleted()
			{
				Log.d(TAG, "onAdReadyCompleted()");
			}

			//インタースティシャルが表示された後に呼び出されるコールバックです。
			public void onAdShowCompleted()
			{
				Log.d(TAG, "onAdShowCompleted()");
				// After a show completes, isShowAd is checked for the same spot, and a false
				// result is only logged with nothing retried.
				boolean isShowAD = ImobileSdkAd.isShowAd(activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
				if (!isShowAD)
				{
					Log.d(TAG, "onAdShowCompleted() :: isShowAD:" + isShowAD);
				}

			}

			//インタースティシャルがクリックされた後に呼び出されるコールバックです。
			public void onAdCliclkCompleted()
			{
				Log.d(TAG, "onAdCliclkCompleted()");
			}

			//インタースティシャルが閉じた後に呼び出されるコールバックです。
			public void onAdCloseCompleted()
			{
				Log.d(TAG, "onAdCloseCompleted()");
			}

			//エラーが発生した後に呼び出されるコールバックです。
			public void onFailed(FailNotificationReason reason)
			{
				Log.e(TAG, "onFailed() reason:" + reason.toString());
			}
		});
	}

	/** Start the Splash from IMobile API */
	private static void initSplashIMobile(final Activity activity)
	{
		// The full-screen spot is registered with the publisher, media and spot IDs, then start is
		// called right away so the spot is active before any showSplashOnDemand call.
		ImobileSdkAd.registerSpotFullScreen(activity, activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_InterstitialSpotID));
	}


	/** Show the Splash from IMobile On Demand */
	public static void showSplashOnDemand(final Activity activity)
	{
		// showAd is posted to the UI thread, so this method can be called from a non-UI thread
		// such as the game's.
		activity.runOnUiThread(new Runnable()
		{
			
			public void run()
			{
				Log.v(TAG, "showSplashOnDemand()");
				ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_InterstitialSpotID));				
			}
		});
	}


	/**
	 * @return the iMobile icon ad layout.
	 */
	public static RelativeLayout getAdIconView(Activity activity)
	{
		// Every shorter overload fills in missing arguments from the static fields, so this one
		// gives 1 icon of size 57 with titles hidden and colored "#FFFFFF".
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}


	/**
	 * @param icons
	 *            the number of icons to show
	 * 
	 * @return the iMobile icon ad layout.
	 */
	public static RelativeLayout getAdIconView(Activity activity, int icons)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}


	/**
	 * @param icons
	 *            the number of icons to show
	 * 
	 * @param iconSize
	 *            the size of each icon
	 * 
	 * @return the iMobile icon ad layout.
	 */
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}


	/**
	 * @param icons
	 *            the number of icons to show
	 * 
	 * @param iconSize
	 *            the size of each icon
	 * 
	 * @param titleVisible
	 *            indicates whether the icon titles are shown
	 * 
	 * @return the iMobile icon ad layout.
	 */
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible)
	{
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}


	/**
	 * @param icons
	 *            the number of icons to show
	 * 
	 * @param iconSize
	 *            the size of each icon
	 * 
	 * @param titleVisible
	 *            indicates whether the icon titles are shown
	 * 
	 * @param titleColor
	 *            the font color of the icon titles
	 * 
	 * @return the iMobile icon ad layout.
	 */
	public static RelativeLayout getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor)
	{
		// The icon spot is registered and started again on every call, so two calls register the
		// same spot ID twice and return two separate layouts.
		Log.v(TAG, "getAdIconView() icons:" + icons + " iconSize:" + iconSize + " titleVisible:" + titleVisible +" titleColor:" + titleColor);

		// The icon parameters are used only when the ad is shown, not when the spot is registered.
		ImobileIconParams iconParam = new ImobileIconParams();
		iconParam.setIconNumber(icons);
		iconParam.setIconSize(iconSize);
		iconParam.setIconTitleEnable(titleVisible);
		iconParam.setIconTitleFontColor(titleColor);

		// This empty RelativeLayout is the container that showAd fills; it has no layout params
		// set, so the caller decides its size and position.
		RelativeLayout adIconLayout = new RelativeLayout(activity);
		ImobileSdkAd.registerSpotInline(activity, activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_IconSpotID));
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_IconSpotID));
		// Unlike the rectangle, house-ad and banner getters, no listener is set for the icon spot,
		// so its events are not logged here.
		ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_IconSpotID), adIconLayout, iconParam);

		return adIconLayout;
	}

	/**
	 * @param icons
	 *            the number of icons to show
	 * 
	 * @param iconSize
	 *            the size of each icon
	 * 
	 * @param titleVisible
	 *            indicates whether the icon titles are shown
	 * 
	 * @param titleColor
	 *            the font color of the icon titles
	 * 
	 * @param orientation
	 *            the orientation (not used)
	 * 
	 * @return the iMobile icon ad layout.
	 */
	public static View getAdIconView(Activity activity, int icons, int iconSize, boolean titleVisible, String titleColor, int orientation)
	{
		Log.v(TAG, "getAdIconView() icons:" + icons + " iconSize:" + iconSize + " titleVisible:" + titleVisible + " titleColor:" + titleColor);

		// The return type is widened to View, but the object is the same RelativeLayout that the
		// five-argument overload builds.
		return getAdIconView(activity, icons, iconSize, titleVisible, titleColor);
	}


	/**
	 * @return the iMobile rectangle ad
	 */
	public static LinearLayout getAdRectangleView(final Activity activity)
	{
		Log.v(TAG, "getAdRectangleView");

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The rectangle, house-ad and banner getters all follow this order: register the inline
		// spot, attach a listener that logs with the spot's type label, start, then show into the
		// new layout.
		ImobileSdkAd.registerSpotInline(activity, activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_RectSpotID));
		// The listener is set before start, so events raised from start onward reach it.
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_RectSpotID), new ImobileSdkAdListener()
		{

			public void onAdReadyCompleted()
			{
				Log.d(TAG, "onAdReadyCompleted():Rectangle");
			}

			public void onAdShowCompleted()
			{
				Log.d(TAG, "onAdShowCompleted():Rectangle");
			}

			public void onAdCliclkCompleted()
			{
				Log.d(TAG, "onAdCliclkCompleted():Rectangle");
			}

			public void onAdCloseCompleted()
			{
				Log.d(TAG, "onAdCloseCompleted():Rectangle");
			}


			public void onFailed(FailNotificationReason reason)
			{
				Log.e(TAG, "onFailed:Rectangle():" + reason.toString());
			}
		});
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_RectSpotID));


		// showAd fills the WRAP_CONTENT LinearLayout, and SceneManager.getDynamicRectangleAd wraps
		// it in a RelativeLayout aligned to the parent's bottom.
		ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_RectSpotID), layout);


		return layout;
	}

	
	/**
	 * @return the iMobile HouseAdView
	 */
	public static LinearLayout getHouseAdView(final Activity activity)
	{
		Log.v(TAG, "getHouseAdView");

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The house-ad spot registers with its own media ID, iMobile_HouseAdMediaID, while the
		// interstitial, icon, rectangle and banner spots share iMobile_MediaID.
		ImobileSdkAd.registerSpotInline(activity, activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_HouseAdMediaID),
				activity.getResources().getString(R.string.iMobile_HouseAdSpotID));
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_HouseAdSpotID), new ImobileSdkAdListener()
		{

			public void onAdReadyCompleted()
			{
				Log.d(TAG, "onAdReadyCompleted():HouseAd");
			}

			public void onAdShowCompleted()
			{
				Log.d(TAG, "onAdShowCompleted():HouseAd");
			}

			public void onAdCliclkCompleted()
			{
				Log.d(TAG, "onAdCliclkCompleted():HouseAd");
			}

			public void onAdCloseCompleted()
			{
				Log.d(TAG, "onAdCloseCompleted():HouseAd");
			}


			public void onFailed(FailNotificationReason reason)
			{
				Log.e(TAG, "onFailed:HouseAd():" + reason.toString());
			}
		});
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_HouseAdSpotID));


		// SceneManager.getDynamicHouseAd places this layout at the top of its container with a top
		// margin of 0, centered horizontally.
		ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_HouseAdSpotID), layout);


		return layout;
	}

	
	/**
	 * @return the iMobile BannerAdView
	 */
	public static LinearLayout getBannerAdView(final Activity activity)
	{
		Log.v(TAG, "getBannerAdView");

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The banner spot uses the shared publisher and media IDs with its own
		// iMobile_BannerSpotID.
		ImobileSdkAd.registerSpotInline(activity, activity.getResources().getString(R.string.iMobile_PublisherID),
				activity.getResources().getString(R.string.iMobile_MediaID),
				activity.getResources().getString(R.string.iMobile_BannerSpotID));
		ImobileSdkAd.setImobileSdkAdListener(activity.getResources().getString(R.string.iMobile_BannerSpotID), new ImobileSdkAdListener()
		{

			public void onAdReadyCompleted()
			{
				Log.d(TAG, "onAdReadyCompleted():Banner");
			}

			public void onAdShowCompleted()
			{
				Log.d(TAG, "onAdShowCompleted():Banner");
			}

			public void onAdCliclkCompleted()
			{
				Log.d(TAG, "onAdCliclkCompleted():Banner");
			}

			public void onAdCloseCompleted()
			{
				Log.d(TAG, "onAdCloseCompleted():Banner");
			}


			public void onFailed(FailNotificationReason reason)
			{
				Log.e(TAG, "onFailed:Banner():" + reason.toString());
			}
		});
		ImobileSdkAd.start(activity.getResources().getString(R.string.iMobile_BannerSpotID));


		// The returned layout is wrapped by SceneManager.getDynamicBannerAd in a RelativeLayout
		// aligned to the parent's bottom.
		ImobileSdkAd.showAd(activity, activity.getResources().getString(R.string.iMobile_BannerSpotID), layout);


		return layout;
	}	
	
}
