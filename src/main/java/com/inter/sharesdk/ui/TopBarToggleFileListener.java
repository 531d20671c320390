/*
 * Toggles the owning activity's top bar on each tap of a local-file page: canPreview true hides
 * the bar and sets it false, false shows it and sets it true.
 */
package com.inter.sharesdk.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class TopBarToggleFileListener implements PhotoViewAttacher.OnPhotoTapListener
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

	TopBarToggleFileListener(PhotoPagerAdapter photoPagerAdapter)
	{
		adapter = photoPagerAdapter;
	}

	final PhotoPagerAdapter adapter;
}
