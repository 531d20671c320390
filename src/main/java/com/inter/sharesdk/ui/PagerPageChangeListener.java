/*
 * Ties a ViewPager to LargerImageAcitiviy: each change in scroll state calls the activity's static
 * updatePageTitle, while the selected and scrolled callbacks do nothing.
 */
package com.inter.sharesdk.ui;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener
{

	PagerPageChangeListener(LargerImageAcitiviy largerImageActivity)
	{
		this.largerImageActivity = largerImageActivity;
	}

	public void onPageScrollStateChanged(int pageState)
	{
		LargerImageAcitiviy.updatePageTitle(largerImageActivity);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageSelected(int position)
	{
	}

	final LargerImageAcitiviy largerImageActivity;
}
