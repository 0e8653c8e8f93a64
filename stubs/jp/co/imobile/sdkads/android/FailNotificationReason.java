/*
 * Stand-in for the i-mobile ad SDK: the failures that this stand-in reports.
 */
package jp.co.imobile.sdkads.android;

/**
 * Why a spot's ad could not be shown.
 */
public enum FailNotificationReason
{
	/** The spot was never registered, or was forgotten by activityDestory. */
	SPOT_NOT_REGISTERED,

	/** The spot is registered but not started, or was stopped. */
	SPOT_NOT_STARTED
}
