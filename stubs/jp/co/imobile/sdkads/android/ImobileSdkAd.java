/*
 * Stand-in for the i-mobile ad SDK: it keeps the spots by spot id and shows plain placeholder
 * views where the SDK would show ads. Nothing is fetched.
 */
package jp.co.imobile.sdkads.android;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Registers, starts and shows the ad spots.
 */
public class ImobileSdkAd
{
	/** TAG for Log debugging */
	private static final String TAG = "ImobileSdkAd";

	/** The placeholders' colours tell full-screen, inline and icon ads apart. */
	private static final int FULL_SCREEN_COLOR = Color.rgb(0xB7, 0x1C, 0x1C);
	private static final int INLINE_COLOR = Color.rgb(0x0D, 0x47, 0xA1);
	private static final int ICON_COLOR = Color.rgb(0x2E, 0x7D, 0x32);

	/** A registered spot: whether it is started, and the dialog of a full-screen ad once shown. */
	private static class Spot
	{
		boolean started = false;
		Dialog dialog = null;
	}

	private static final Map<String, Spot> spots = new HashMap<String, Spot>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<String, ImobileSdkAdListener>();

	/**
	 * Records a full-screen spot, not started.
	 */
	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId)
	{
		register(publisherId, mediaId, spotId, true);
	}

	/**
	 * Records an inline spot, not started.
	 */
	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId)
	{
		register(publisherId, mediaId, spotId, false);
	}

	private static void register(String publisherId, String mediaId, String spotId, boolean fullScreen)
	{
		Log.v(TAG, "register " + spotId + " publisher:" + publisherId + " media:" + mediaId + " fullScreen:" + fullScreen);
		spots.put(spotId, new Spot());
	}

	/**
	 * Starts a registered spot, then tells its listener, from the main looper, that it is ready.
	 */
	public static void start(final String spotId)
	{
		Spot spot = spots.get(spotId);
		if (spot == null)
		{
			Log.w(TAG, "start(): " + spotId + " is not registered");
			return;
		}
		spot.started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener(spotId).onAdReadyCompleted();
			}
		});
	}

	/**
	 * Stops every registered spot.
	 */
	public static void stopAll()
	{
		for (Spot spot : spots.values())
		{
			spot.started = false;
		}
	}

	/**
	 * Starts every registered spot.
	 */
	public static void startAll()
	{
		for (Spot spot : spots.values())
		{
			spot.started = true;
		}
	}

	/**
	 * Forgets all spots and listeners.
	 */
	public static void activityDestory()
	{
		spots.clear();
		listeners.clear();
	}

	/**
	 * Sets or replaces a spot's listener.
	 */
	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener)
	{
		listeners.put(spotId, listener);
	}

	/**
	 * @return whether the spot's full-screen ad is shown now.
	 */
	public static boolean isShowAd(String spotId)
	{
		Spot spot = spots.get(spotId);
		return spot != null && spot.dialog != null && spot.dialog.isShowing();
	}

	/**
	 * Shows a started full-screen spot in a dialog, which a tap closes.
	 */
	public static void showAd(Activity activity, final String spotId)
	{
		final Spot spot = ready(spotId);
		if (spot == null)
		{
			return;
		}
		TextView ad = placeholder(activity, spotId, FULL_SCREEN_COLOR);
		ad.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				spot.dialog.dismiss();
				listener(spotId).onAdCloseCompleted();
			}
		});
		spot.dialog = new Dialog(activity);
		spot.dialog.setContentView(ad);
		spot.dialog.show();
		listener(spotId).onAdShowCompleted();
	}

	/**
	 * Adds one placeholder of a started inline spot to the layout.
	 */
	public static void showAd(Activity activity, String spotId, ViewGroup layout)
	{
		if (ready(spotId) == null)
		{
			return;
		}
		layout.addView(clickable(placeholder(activity, spotId, INLINE_COLOR), spotId));
		listener(spotId).onAdShowCompleted();
	}

	/**
	 * Adds a strip of the params' number of icons of a started spot to the layout: each a square
	 * of the icon size, titled in the title colour when titles are on.
	 */
	public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params)
	{
		if (ready(spotId) == null)
		{
			return;
		}
		int size = (int) (params.iconSize * activity.getResources().getDisplayMetrics().density);
		LinearLayout strip = new LinearLayout(activity);
		for (int i = 1; i <= params.iconNumber; i++)
		{
			GradientDrawable square = new GradientDrawable();
			square.setColor(ICON_COLOR);
			square.setSize(size, size);
			TextView icon = new TextView(activity);
			icon.setCompoundDrawablesWithIntrinsicBounds(null, square, null, null);
			icon.setGravity(Gravity.CENTER_HORIZONTAL);
			if (params.iconTitleEnable)
			{
				icon.setText(spotId + " " + i);
				icon.setTextColor(Color.parseColor(params.iconTitleFontColor));
			}
			strip.addView(clickable(icon, spotId), new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		layout.addView(strip);
		listener(spotId).onAdShowCompleted();
	}

	/** @return the registered and started spot, or null after telling its listener why not. */
	private static Spot ready(String spotId)
	{
		Spot spot = spots.get(spotId);
		FailNotificationReason reason = spot == null ? FailNotificationReason.SPOT_NOT_REGISTERED
				: spot.started ? null : FailNotificationReason.SPOT_NOT_STARTED;
		if (reason != null)
		{
			Log.w(TAG, "showAd(): " + spotId + " " + reason);
			listener(spotId).onFailed(reason);
			return null;
		}
		return spot;
	}

	private static ImobileSdkAdListener listener(String spotId)
	{
		ImobileSdkAdListener listener = listeners.get(spotId);
		return listener != null ? listener : new ImobileSdkAdListener()
		{
		};
	}

	private static TextView placeholder(Activity activity, String spotId, int color)
	{
		TextView ad = new TextView(activity);
		ad.setText("Ad: " + spotId);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(color);
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(24, 24, 24, 24);
		return ad;
	}

	private static View clickable(View ad, final String spotId)
	{
		ad.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				listener(spotId).onAdCliclkCompleted();
			}
		});
		return ad;
	}
}
