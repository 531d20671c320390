/*
 * Toggles the owning activity's top bar on each tap of a remote-URL page, using canPreview to
 * decide: true hides the bar and clears the flag, false shows it and sets the flag.
 */
package com.inter.sharesdk.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class TopBarToggleListener implements PhotoViewAttacher.OnPhotoTapListener
{

	public final void onPhotoTap(View view, float x, float y)
	{
		if(adapter.largerImageActivity.canPreview)
		{
			adapter.largerImageActivity.topBar.setVisibility(View.GONE);
			adapter.largerImageActivity.canPreview = false;
		} else
		{
			adapter.largerImageActivity.topBar.setVisibility(View.VISIBLE);
			adapter.largerImageActivity.canPreview = true;
		}
	}

	TopBarToggleListener(PhotoPagerAdapter photoPagerAdapter)
	{
		adapter = photoPagerAdapter;
	}

	final PhotoPagerAdapter adapter;
}
