/*
 * Sends one reward-ad action when the activity is created. The site ID and key from string
 * resources configure the SDK first, then the campaign and advertisement IDs are sent with a fixed
 * app URI. The pause, resume and destroy hooks only log.
 */
package jp.selvonia.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import jp.selvonia.nemunekopuzzle.R;

import net.gree.reward.sdk.GreeAdsReward;

public class GreeAdsRewardHelper {
	
	
	
	/** TAG for debugging */
	private static final String TAG = "GreeAdsRewardHelper";
	
	public static void doOnCreate(final Activity activity)
	{
		Log.v(TAG, "doOnCreate()");
		activity.runOnUiThread(new Runnable()
		{
			
			public void run()
			{
				// setAppInfo runs before sendAction inside the same UI-thread Runnable, so the
				// action is sent only after the app info has been set.
				GreeAdsReward.setAppInfo(activity.getResources().getString(R.string.GreeAds_SiteID),
						activity.getResources().getString(R.string.GreeAds_SiteKey), false);
				GreeAdsReward.sendAction(
						activity,
						activity.getResources().getString(R.string.GreeAds_CampaignID),
						activity.getResources().getString(R.string.GreeAds_Advertisement), 
						"nemunekopuzzle://jp.selvonia.nemunekopuzzle");				
			}
		});
	}
	
	public static void doOnPause()
	{
		Log.v(TAG, "doOnPause()");
	}
	
	public static void doOnResume()
	{
		Log.v(TAG, "doOnResume()");
	}
	
	public static void doOnDestroy()
	{
		Log.v(TAG, "doOnDestroy()");
	}

}
