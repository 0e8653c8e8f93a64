/*
 * Stand-in for the i-mobile ad SDK: how an icon spot draws its icons.
 */
package jp.co.imobile.sdkads.android;

/**
 * The icon number, icon size in dp, titles on or off and title colour "#RRGGBB".
 */
public class ImobileIconParams
{
	int iconNumber;
	int iconSize;
	boolean iconTitleEnable;
	String iconTitleFontColor;

	/** Sets how many icons are shown. */
	public void setIconNumber(int iconNumber)
	{
		this.iconNumber = iconNumber;
	}

	/** Sets each icon's size in dp. */
	public void setIconSize(int iconSize)
	{
		this.iconSize = iconSize;
	}

	/** Sets whether the icon titles are shown. */
	public void setIconTitleEnable(boolean iconTitleEnable)
	{
		this.iconTitleEnable = iconTitleEnable;
	}

	/** Sets the titles' colour, as "#RRGGBB". */
	public void setIconTitleFontColor(String iconTitleFontColor)
	{
		this.iconTitleFontColor = iconTitleFontColor;
	}
}
