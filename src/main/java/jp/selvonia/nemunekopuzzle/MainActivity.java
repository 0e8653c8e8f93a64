package jp.selvonia.nemunekopuzzle;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import jp.selvonia.Advertising.SceneManager;
import jp.selvonia.Advertising.SplashAdManager;
import jp.selvonia.Advertising.Providers.GreeAdsRewardHelper;
import jp.selvonia.Advertising.Providers.IMobileHelper;

/**
 * The game's activity: it makes the content layout and joins the advertising managers to
 * Android's lifecycle.
 */
public class MainActivity extends Activity
{
	/** TAG for Log debugging */
	private static final String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate()");
		FrameLayout mainLayout = new FrameLayout(this);
		setContentView(mainLayout);
		SplashAdManager.doOnCreate(this);
		IMobileHelper.doOnCreate(this);
		GreeAdsRewardHelper.doOnCreate(this);
		SceneManager.doOnCreate(this, mainLayout);
	}

	@Override
	protected void onPause()
	{
		// While paused the ad spots are stopped. A show request fails with SPOT_NOT_STARTED until
		// onResume starts them again, as the tests expect.
		super.onPause();
		IMobileHelper.doOnPause();
		GreeAdsRewardHelper.doOnPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		IMobileHelper.doOnResume();
		GreeAdsRewardHelper.doOnResume();
	}

	@Override
	protected void onDestroy()
	{
		// The ad helpers are released before the activity itself. After this, the tests find the
		// spot no longer registered.
		IMobileHelper.doOnDestroy();
		GreeAdsRewardHelper.doOnDestroy();
		super.onDestroy();
	}

	/**
	 * Lets the splash ads see the back key before the default handling.
	 */
	@Override
	public void onBackPressed()
	{
		SplashAdManager.doOnBackPressed(this);
		super.onBackPressed();
	}
}
