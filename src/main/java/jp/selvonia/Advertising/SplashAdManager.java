package jp.selvonia.Advertising;

import android.app.Activity;
import android.util.Log;

import jp.selvonia.Advertising.Providers.IMobileHelper;

/** Manages the ads that appear before the game, like the ones in splash ,intersticial and option manager */
public class SplashAdManager
{
	/** TAG for Log debugging */
	private static final String TAG = "SplashAdManager";
	
	/**
	 * Intentionally empty entry point.
	 */
	public static void doOnCreate(Activity activity)
	{
		return;
	}

	/**
	 * Intentionally empty entry point.
	 */
	public static void doOnBackPressed(Activity activity)
	{
		return;
	}
	
	public static void showOptionalAd(Activity activity, int adCount)
	{
		Log.d(TAG, "showOptionalAd:" + adCount);
		// Shows the interstitial only on every third call
		int modCount = adCount % 3;
		// Counts 0, 3, 6 and so on show the ad. A negative multiple of three such as -3 also shows
		// it.
		if(modCount == 0)
		{
			showIMobileOptionalAd(activity);
		}
	}
	
	public static void showOptionalAdRank(Activity activity)
	{
		Log.d(TAG, "showOptionalAdRank");
		// Unlike showOptionalAd, this shows on every call.
		showIMobileOptionalAd(activity);
	}
	
	public static void showIMobileOptionalAd(Activity activity)
	{
		IMobileHelper.showSplashOnDemand(activity);
	}

}
