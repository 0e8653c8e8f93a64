/*
 * Robolectric tests that start MainActivity through its lifecycle and check what the ad code does,
 * mostly by reading the log lines it writes under the tags "IMobileHelper", "ImobileSdkAd" and
 * "GreeAdsReward". The four dynamic ad layouts are found as the last four children of the view
 * whose content description is "advertisingLayout". A test may need a call before its checks: the
 * layouts exist only after SceneManager.setWindowSize gives a window size. Log counts are
 * cumulative unless ShadowLog.clear() runs first.
 */
package jp.selvonia.nemunekopuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.selvonia.Advertising.SceneManager;
import jp.selvonia.Advertising.SplashAdManager;
import jp.selvonia.Advertising.Providers.IMobileHelper;

/**
 * Starts MainActivity as Android does and makes the calls that the game makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start()
	{
		// setup() runs create, start and resume, so the ad code's doOnCreate and doOnResume calls
		// have already happened when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** The layout with content description "advertisingLayout" in the activity's content. */
	private static ViewGroup advertisingLayout(Activity activity)
	{
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches any content description that contains the text, ignoring case,
		// so this assertion also fails if a second view carries a similar description.
		activity.findViewById(android.R.id.content).findViewsWithText(found, "advertisingLayout", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		assertEquals(1, found.size());
		return (ViewGroup) found.get(0);
	}

	/** How often IMobileHelper logged this message since the last ShadowLog.clear(). */
	private static int logged(String message)
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IMobileHelper"))
		{
			// The match is exact, so a message with extra text such as a reason suffix is counted
			// under its own full string.
			if (item.msg.equals(message))
			{
				count++;
			}
		}
		return count;
	}

	/** The four newest layouts: house ad, banner, icon strip and rectangle. */
	private static View[] dynamicAds(ViewGroup advertising)
	{
		int n = advertising.getChildCount();
		// This needs at least four children, because getChildAt returns null for a negative index.
		// It also relies on the dynamic layouts being added last, in this order.
		return new View[] { advertising.getChildAt(n - 4), advertising.getChildAt(n - 3), advertising.getChildAt(n - 2), advertising.getChildAt(n - 1) };
	}

	private static void assertVisibility(ViewGroup advertising, int house, int banner, int icon, int rectangle)
	{
		View[] ads = dynamicAds(advertising);
		assertEquals(house, ads[0].getVisibility());
		assertEquals(banner, ads[1].getVisibility());
		assertEquals(icon, ads[2].getVisibility());
		assertEquals(rectangle, ads[3].getVisibility());
	}

	@Test
	public void startRegistersInterstitialAndLifecycleStopsAndRestartsIt()
	{
		advertisingLayout(activity);
		// Exactly one ready callback means the interstitial spot was registered and started once
		// during setup.
		assertEquals(1, logged("onAdReadyCompleted()"));

		SplashAdManager.showOptionalAdRank(activity);
		assertEquals(1, logged("onAdShowCompleted()"));

		controller.pause();
		SplashAdManager.showOptionalAdRank(activity);
		// While paused the show fails, so the success count stays at 1 and one SPOT_NOT_STARTED
		// failure is logged.
		assertEquals(1, logged("onAdShowCompleted()"));
		assertEquals(1, logged("onFailed() reason:SPOT_NOT_STARTED"));

		controller.resume();
		SplashAdManager.showOptionalAdRank(activity);
		assertEquals(2, logged("onAdShowCompleted()"));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// Destroying forgets the spot, so the stand-in reports it unregistered.
		controller.pause().stop().destroy();
		SplashAdManager.showOptionalAdRank(activity);
		List<ShadowLog.LogItem> sdkLogs = ShadowLog.getLogsForTag("ImobileSdkAd");
		// The failure message ends with the reason, so only the last SDK log line needs checking.
		assertTrue(sdkLogs.get(sdkLogs.size() - 1).msg.endsWith("SPOT_NOT_REGISTERED"));
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp-mdpi")
	public void windowSizeBuildsDynamicAdsAndShowsOnlyTheBanner()
	{
		ViewGroup advertising = advertisingLayout(activity);
		SceneManager.setWindowSize(activity, 480, 800);
		View[] ads = dynamicAds(advertising);
		for (View ad : ads)
		{
			// Each dynamic ad wraps a single inner layout holding one shown ad, which was added
			// when the window size arrived.
			assertEquals(1, ((ViewGroup) ((ViewGroup) ad).getChildAt(0)).getChildCount());
		}
		RelativeLayout.LayoutParams house = (RelativeLayout.LayoutParams) ads[0].getLayoutParams();
		assertEquals(0, house.topMargin);
		assertEquals(0, house.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) ads[1].getLayoutParams();
		assertEquals(RelativeLayout.TRUE, banner.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The icon strip at y 408 of 800, 50 high, on a 1080x1920 screen.
		RelativeLayout.LayoutParams strip = (RelativeLayout.LayoutParams) ((ViewGroup) ads[2]).getChildAt(0).getLayoutParams();
		assertEquals(0, strip.leftMargin);
		// 408/800 of 1920 is 979.2, truncated to 979. The top margin 979, the height 121 and the
		// bottom margin 820 sum to the full 1920.
		assertEquals(979, strip.topMargin);
		assertEquals(0, strip.rightMargin);
		assertEquals(820, strip.bottomMargin);
		assertEquals(1080, strip.width);
		assertEquals(121, strip.height);
		RelativeLayout.LayoutParams rectangle = (RelativeLayout.LayoutParams) ads[3].getLayoutParams();
		assertEquals(24, rectangle.bottomMargin);
		assertEquals(RelativeLayout.TRUE, rectangle.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertVisibility(advertising, View.GONE, View.VISIBLE, View.GONE, View.GONE);

		// Once the size is known, a new start builds the ads itself.
		ViewGroup again = advertisingLayout(Robolectric.buildActivity(MainActivity.class).setup().get());
		// Four children means the new layout holds only the dynamic ads.
		assertEquals(4, again.getChildCount());
		assertVisibility(again, View.GONE, View.VISIBLE, View.GONE, View.GONE);
	}

	@Test
	public void scenesSetEachLayoutsVisibility()
	{
		ViewGroup advertising = advertisingLayout(activity);
		SceneManager.setWindowSize(activity, 480, 800);
		SceneManager.setScene(activity, 1);
		// Scene 1 shows house, banner and icon strip. An unknown scene (42) falls back to what
		// scene 0 shows, the banner alone.
		assertVisibility(advertising, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
		SceneManager.setScene(activity, 42);
		assertVisibility(advertising, View.GONE, View.VISIBLE, View.GONE, View.GONE);
		SceneManager.setScene(activity, 2);
		assertVisibility(advertising, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
		SceneManager.setScene(activity, 0);
		assertVisibility(advertising, View.GONE, View.VISIBLE, View.GONE, View.GONE);
	}

	@Test
	public void optionalAdShowsEveryThirdCountAndRankAdEveryTime()
	{
		List<Integer> shownAt = new ArrayList<Integer>();
		for (int count = 0; count <= 5; count++)
		{
			ShadowLog.clear();
			// The log is cleared for each count, so a show at count c is logged once only for that
			// c. Counts 0 through 5 show only at 0 and 3, the multiples of three.
			SplashAdManager.showOptionalAd(activity, count);
			if (logged("onAdShowCompleted()") == 1)
			{
				shownAt.add(count);
			}
		}
		assertEquals(List.of(0, 3), shownAt);

		ShadowLog.clear();
		SplashAdManager.showOptionalAdRank(activity);
		SplashAdManager.showOptionalAdRank(activity);
		// The rank ad has no counter, so two calls show it twice.
		assertEquals(2, logged("onAdShowCompleted()"));
	}

	@Test
	public void iconViewsHoldTheAskedIconsOrTheDefaults()
	{
		float density = activity.getResources().getDisplayMetrics().density;
		// This builds a titled strip of 3 icons, each 40 dp, with "#FF0000" titles.
		// Color.parseColor gives it full alpha, which equals Color.RED.
		ViewGroup titled = (ViewGroup) IMobileHelper.getAdIconView(activity, 3, 40, true, "#FF0000").getChildAt(0);
		assertEquals(3, titled.getChildCount());
		TextView icon = (TextView) titled.getChildAt(2);
		// The icon width is the dp size times the density, truncated to an int.
		assertEquals((int) (40 * density), icon.getLayoutParams().width);
		assertTrue(icon.getText().length() > 0);
		assertEquals(Color.RED, icon.getCurrentTextColor());

		// The one-argument overload gives a single 57 dp icon with no title.
		ViewGroup plain = (ViewGroup) IMobileHelper.getAdIconView(activity).getChildAt(0);
		assertEquals(1, plain.getChildCount());
		icon = (TextView) plain.getChildAt(0);
		assertEquals((int) (57 * density), icon.getLayoutParams().width);
		assertEquals(0, icon.getText().length());
	}

	@Test
	public void startReportsTheRewardAction()
	{
		List<ShadowLog.LogItem> actions = ShadowLog.getLogsForTag("GreeAdsReward");
		// One log line under this tag rules out the error logged by a sendAction that comes before
		// setAppInfo. That error would share the tag and lacks the campaign ID checked below.
		assertEquals(1, actions.size());
		String action = actions.get(0).msg;
		assertTrue(action, action.contains(activity.getString(R.string.GreeAds_CampaignID)));
		assertTrue(action, action.contains(activity.getString(R.string.GreeAds_Advertisement)));
		assertTrue(action, action.contains("nemunekopuzzle://jp.selvonia.nemunekopuzzle"));
	}
}
