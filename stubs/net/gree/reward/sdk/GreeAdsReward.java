/*
 * Stand-in for the GREE Ads Reward SDK: it reports an action by logging it, tag "GreeAdsReward".
 */
package net.gree.reward.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Reports the app's reward actions for its site.
 */
public class GreeAdsReward
{
	/** TAG for Log debugging */
	private static final String TAG = "GreeAdsReward";

	private static String siteId = null;

	/**
	 * Keeps the site that later actions are reported for.
	 */
	public static void setAppInfo(String siteId, String siteKey, boolean flag)
	{
		GreeAdsReward.siteId = siteId;
	}

	/**
	 * Reports the campaign's action; before setAppInfo it reports nothing.
	 */
	public static void sendAction(Activity activity, String campaignId, String advertisement, String urlScheme)
	{
		if (siteId == null)
		{
			Log.e(TAG, "sendAction() before setAppInfo(): nothing reported");
			return;
		}
		Log.i(TAG, "action site:" + siteId + " campaign:" + campaignId + " advertisement:" + advertisement + " url:" + urlScheme);
	}
}
