/*
 * Stand-in for the i-mobile ad SDK: the callbacks that a spot's listener receives.
 */
package jp.co.imobile.sdkads.android;

/**
 * Receives the events of one spot; each callback does nothing unless overridden.
 */
public abstract class ImobileSdkAdListener
{
	/** The spot was started and its ad is ready. */
	public void onAdReadyCompleted()
	{
	}

	/** The spot's ad was shown. */
	public void onAdShowCompleted()
	{
	}

	/** The spot's ad was tapped (spelt as its callers spell it). */
	public void onAdCliclkCompleted()
	{
	}

	/** The full-screen ad was closed. */
	public void onAdCloseCompleted()
	{
	}

	/** The ad could not be shown. */
	public void onFailed(FailNotificationReason reason)
	{
	}
}
