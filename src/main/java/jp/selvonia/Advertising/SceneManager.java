package jp.selvonia.Advertising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.selvonia.Advertising.Providers.IMobileHelper;

/**
 * The Class SceneManager.
 * 
 * Maneja la visibilidad de los anuncios estáticos en pantalla y dinamicos en cada escena
 * 
 */
public class SceneManager
{
	
	/** TAG for debug purpose */
	private static final String TAG = "SceneManager";

	/** The scene code. */
	enum GameSceneCode
	{

		/** The scene ingame. */
		SCENE_INGAME(0),

		/** The scene title. */
		SCENE_TITLE(1),

		/** The scene ending. */
		SCENE_ENDING(2),

		/** The scene help. */
		SCENE_HELP(3),

		/** The scene pause. */
		SCENE_PAUSE(4),

		/** The scene select. */
		SCENE_SELECT(5),

		/** The scene clear */
		CLEAR(99);

		/** The value of the enumerated list. */
		private int value;

		/**
		 * Instantiates a new scene code.
		 * 
		 * @param value
		 *            the value
		 */
		GameSceneCode(int value)
		{
			this.value = value;
		}

		/**
		 * Gets the value.
		 * 
		 * @return the value
		 */
		int getValue()
		{
			return value;
		}

		/**
		 * Checks if the current enumerated is equals then desired parameter.
		 * 
		 * @param num
		 *            the desired enumerated
		 * @return true, if is equals
		 */
		boolean isEquals(int num)
		{
			return (value == num);
		}
	}
	
	/** The current scene. */
	public static int	 	currentScene;
	
	/**
	 * ARGB colour for icon titles; colorToHex drops the alpha byte before it reaches the icon
	 * view.
	 */
	private static int titleColor = Color.BLACK;

	private static boolean titleVisible = false;

	/**
	 * Default icon count, used by doOnCreate and setWindowSize.
	 */
	private static int 		icons							= 4;
	/**
	 * Icon size passed to every icon ad that getDynamicIcon creates.
	 */
	private static int 		iconSize						= 57;

	/**
	 * Passed through to the icon view builder, which ignores it.
	 */
	private static int		orientation						= 0;
	
	//Game engine dimensions
	/** The window width. */
	public static float				WINDOW_WIDTH = 0;
	
	/** The window height. */
	public static float				WINDOW_HEIGHT = 0;	
	
	private final int TEST = 0;
	
	//For dynamic banners
	/** The full layout. */
	private static RelativeLayout fullLayout = null;
	
	/** The banner top. */
	private static RelativeLayout bannerTop = null;
	
	/** The banner bottom. */
	private static RelativeLayout	bannerBottom = null;
	
	/** The icon bottom. */
	private static RelativeLayout	iconBottom = null;	
	
	/** The rectangle bottom. */
	private static RelativeLayout	rectangleBottom = null;
	
	
	/**
	 * Prepara el sistema para publicidad dinamica
	 * 
	 * @param activity
	 *            the activity
	 * @param mainLayout
	 *            the main layout
	 */
	public static void doOnCreate(final Activity activity, FrameLayout mainLayout)
	{
		Log.v(TAG, "onCreate");

		// This container holds every dynamic ad. setWindowSize and setScene need it, so this must
		// run before either of them.
		fullLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParamsF = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		fullLayout.setLayoutParams(layoutParamsF);
		fullLayout.setContentDescription("advertisingLayout");
		mainLayout.addView(fullLayout);
		
		// A zero width means setWindowSize has not run yet, so the ads are built there instead.
		// When the size is already known, the ads are built here.
		if(WINDOW_WIDTH != 0)
		{
			Log.v(TAG, "bannerTop" + bannerTop);
			activity.runOnUiThread(new Runnable()
			{
				
				public void run()
				{
					bannerTop = getDynamicHouseAd(activity);
					fullLayout.addView(bannerTop);
	
					bannerBottom = getDynamicBannerAd(activity);
					fullLayout.addView(bannerBottom);
	
					// The icon strip starts at 51% of the engine height, spans the full width and
					// is 50 engine units tall. createRectLayoutBySize scales these to pixels.
					iconBottom = createRectLayoutBySize(activity, getDynamicIcon(activity, icons, titleVisible, titleColor, orientation), 0, (int) (WINDOW_HEIGHT * 0.51), (int) WINDOW_WIDTH, 50);
					fullLayout.addView(iconBottom);
	
					rectangleBottom = getDynamicRectangleAd(activity, 10);
					fullLayout.addView(rectangleBottom);
				}
			});
			// CLEAR matches no scene branch, so setScene leaves only the bottom banner visible
			// until the game reports a real scene.
			setScene(activity, GameSceneCode.CLEAR.getValue());	
		}
		
	}
	
	/**
	 * Prepara el sistema para publicidad dinamica
	 * 
	 * @param activity
	 *            the activity
	 * @param width
	 * 			  the game engine width
	 * @param height
	 * 			  the game engine height
	 */	
	public static void setWindowSize(final Activity activity, float width, float height)
	{
		Log.v(TAG, "setWindowSize " + width + "x" + height);
		// The engine size must be non-zero. createRectLayoutBySize and getDynamicRectangleAd
		// divide by these values.
		WINDOW_WIDTH = width;
		WINDOW_HEIGHT = height;
		// Each call adds a new set of four layouts to fullLayout. The fields then point to the
		// newest set only, and setScene acts on that set.
		activity.runOnUiThread(new Runnable()
		{
			
			public void run()
			{
				bannerTop = getDynamicHouseAd(activity);
				fullLayout.addView(bannerTop);

				bannerBottom = getDynamicBannerAd(activity);
				fullLayout.addView(bannerBottom);

				iconBottom = createRectLayoutBySize(activity, getDynamicIcon(activity, icons, titleVisible, titleColor, orientation), 0, (int) (WINDOW_HEIGHT * 0.51), (int) WINDOW_WIDTH, 50);
 				fullLayout.addView(iconBottom);

				rectangleBottom = getDynamicRectangleAd(activity, 10);
				fullLayout.addView(rectangleBottom);
			}
		});
		// Queued after the building Runnable on the same UI thread, so setScene's Runnable finds
		// the fields already set.
		setScene(activity, GameSceneCode.CLEAR.getValue());		
	}
	
	/**
	 * Prepara la visibilidad dinamica de los anucios por escena
	 * 
	 * @param activity
	 *            the activity
	 * @param scene
	 *            the current scene
	 */
	public static void setScene(final Activity activity, final int scene)
	{				
		Log.v(TAG, "setScene:" + scene);
		// Recorded immediately, before the queued visibility change runs on the UI thread.
		currentScene=scene;
		// The Runnables dereference all four layouts. This must not be called before they have
		// been built by doOnCreate or setWindowSize.
		if(GameSceneCode.SCENE_TITLE.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.VISIBLE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.VISIBLE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});
		}		
		else if(GameSceneCode.SCENE_ENDING.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.VISIBLE);
					bannerBottom.setVisibility(View.GONE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.VISIBLE);
				}
			});	
		}
		else if(GameSceneCode.SCENE_INGAME.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});				
		}	
		else if(GameSceneCode.SCENE_HELP.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});			
		}	
		else if(GameSceneCode.SCENE_PAUSE.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});			
		}
		else if(GameSceneCode.SCENE_SELECT.isEquals(scene))
		{
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});			
		}
		else
		{
			// Any unlisted value, including CLEAR (99), shows only the bottom banner.
			activity.runOnUiThread(new Runnable()
			{				
				public void run()
				{
					bannerTop.setVisibility(View.GONE);
					bannerBottom.setVisibility(View.VISIBLE);
					iconBottom.setVisibility(View.GONE);
					rectangleBottom.setVisibility(View.GONE);
				}
			});			
		}
	}


	/**
	 * obtiene el layout de la publicidad
	 * 
	 * @param activity
	 *            the activity
	 * @return the Relative layout del HA
	 */
	protected static RelativeLayout getDynamicHouseAd(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// Zero margin, so the house ad sits at the top edge of fullLayout.
		int topMargin = 0;
		
		RelativeLayout mainLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = topMargin;
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(layoutParams);
		mainLayout.addView(IMobileHelper.getHouseAdView(activity));
		
		return mainLayout;
	}
		
	
	/**
	 * obtiene el layout de la publicidad
	 * 
	 * @param activity
	 *            the activity
	 * @return the Relative layout del EIM
	 */
	protected static RelativeLayout getDynamicBannerAd(Activity activity)
	{	
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		int bottomMargin = 0;
		
		RelativeLayout mainLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.bottomMargin = bottomMargin;
		// Pins the banner to the bottom edge of fullLayout.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(layoutParams);
		
		mainLayout.addView(IMobileHelper.getBannerAdView(activity));
		
		return mainLayout;
	}	
	

	//************************************************************************
	//ADS DYNAMIC METHODS
	//************************************************************************



	/**
	 * Creates the RelativeLayout of the desired size specified by parameters and add the <code>View v</code> inside this container starting and an specific position.
	 * 
	 * @param activity
	 *            the activity
	 * @param v
	 *            the View
	 * @param x
	 *            the initial X position for the View
	 * @param y
	 *            the initial Y position for the View
	 * @param width
	 *            the width of View
	 * @param height
	 *            the height of View
	 * 
	 * @return the RelativeLayout with the View v
	 */
	protected static RelativeLayout createRectLayoutBySize(Activity activity, View v, int x, int y, int width, int height)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		
		// Only logs a warning. The margins below still go negative for out-of-range input.
		if((x + width > WINDOW_WIDTH) || (y + height > WINDOW_HEIGHT))
			Log.w(TAG, "Your layout is too big, out of bounds, probably will show unexpectedly");
		
		// Engine units are mapped to pixels by scaling each axis on its own. Example: engine
		// 480x800 on a 1080x1920 screen, with x=0, y=408, width=480, height=50. This gives
		// marginLeft 0, marginTop 979, marginRight 0 and marginBottom 820.
		int marginLeft = (int)(x / WINDOW_WIDTH * metrics.widthPixels);
		int marginTop = (int)(y / WINDOW_HEIGHT * metrics.heightPixels);
		int marginRight = (int)((WINDOW_WIDTH - width - x) / WINDOW_WIDTH * metrics.widthPixels);
		int marginBottom = (int)((WINDOW_HEIGHT - height - y) / WINDOW_HEIGHT * metrics.heightPixels);
		
		// The size is the screen left between the margins. In the example, sizeW is 1080 and sizeH
		// is 1920-979-820=121.
		int sizeW = metrics.widthPixels - marginLeft - marginRight;
		int sizeH = metrics.heightPixels - marginTop - marginBottom;
		
		RelativeLayout mainLayout = new RelativeLayout(activity);
		// The outer layout fills its parent so the margins are measured from the screen edges.
		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		
		RelativeLayout subLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizeW, sizeH);
		
		layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		mainLayout.addView(subLayout, layoutParams);
		
		subLayout.addView(v);

		return mainLayout;
	}
	
	/**
	 * Creates the iMobile icon ad view.
	 * 
	 * @param activity
	 *            the activity
	 * @return the View with the icon ad.
	 */
	protected static View getDynamicIcon(Activity activity, int icons, boolean titleVisible, int titleColor, int orientation)
	{
		return IMobileHelper.getAdIconView(activity, icons, iconSize, titleVisible,
				colorToHex(titleColor), orientation);
	}
	
	private static String colorToHex(int color) {
		// Masks off alpha, so Color.BLACK (0xFF000000) becomes "#000000".
		return String.format("#%06X", 0xFFFFFF & color);
	}

	/**
	 * Creates the Rectangle Advertisement Layout.
	 * 
	 * @param activity
	 *            the activity
	 * @param y
	 *            the bottom margin in game engine units
	 * 
	 * @return the RelativeLayout with the Rectangle Advertisement.
	 */
	protected static RelativeLayout getDynamicRectangleAd(Activity activity, int y)
	{
		//height & Width adjust for all resolutions
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// Engine units are scaled to pixels. Example: y=10 with engine height 800 on a 1920-pixel
		// screen gives a margin of 24.
		int bottomMargin = (int)(y / WINDOW_HEIGHT * metrics.heightPixels);
		
		RelativeLayout mainLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.bottomMargin = bottomMargin;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(layoutParams);
		
		mainLayout.addView(IMobileHelper.getAdRectangleView(activity));
		
		return mainLayout;
	}
}
