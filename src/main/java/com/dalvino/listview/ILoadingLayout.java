package com.dalvino.listview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that allows you to set/change the state/interaction of the Loading
 * View.
 * 
 */
public interface ILoadingLayout {

	/**
	 * Set the "Pull to Refresh" text
	 * 
	 * @param pullLabel
	 *            - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the "Refreshing" text
	 * 
	 * @param refreshingLabel
	 *            - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the "Release to Refresh" text
	 * 
	 * @param releaseLabel
	 *            - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the Drawable to display as a indicator of pull progress.
	 * 
	 * @param pullImage
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable pullImage);

	/**
	 * Set the label that displays the "last updated" time.
	 * 
	 * @param timeLabel
	 *            - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence timeLabel);

	/**
	 * Set the Typeface that is applied to the Text in this Loading Layout.
	 * 
	 * @param tf
	 *            - Typeface to apply to Text Views
	 */
	public void setTextTypeface(Typeface tf);
}
