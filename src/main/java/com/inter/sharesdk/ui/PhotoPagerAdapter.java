package com.inter.sharesdk.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

import java.util.List;

final class PhotoPagerAdapter extends PagerAdapter
{

	public final void setData(List imageUrls, List localPaths)
	{
		this.imageUrls = imageUrls;
		this.localPaths = localPaths;
	}

	public final void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	public final int getCount()
	{
		// With 3 URLs and 2 local paths there are 5 pages: positions 0 to 2 show URLs and
		// positions 3 and 4 show localPaths[0] and localPaths[1].
		return imageUrls.size() + localPaths.size();
	}

	public final Object instantiateItem(ViewGroup container, int position)
	{
		// Page views are not reused; each call makes a new PhotoView that fills the container.
		if(position < imageUrls.size())
		{
			PhotoView photoView = new PhotoView(largerImageActivity.mContext);
			largerImageActivity.imageLoader.displayImage(((String)imageUrls.get(position)).trim(), photoView, largerImageActivity.displayOptions);
			photoView.setOnPhotoTapListener(new TopBarToggleListener(this));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}
		if(position >= imageUrls.size() && position < imageUrls.size() + localPaths.size())
		{
			PhotoView photoView = new PhotoView(largerImageActivity.mContext);
			String path = ((String)localPaths.get(position - imageUrls.size())).trim().startsWith("file://") ? ((String)localPaths.get(position - imageUrls.size())).trim() : "file://" + ((String)localPaths.get(position - imageUrls.size())).trim();
			largerImageActivity.imageLoader.displayImage(path, photoView, largerImageActivity.displayOptions);
			photoView.setOnPhotoTapListener(new TopBarToggleFileListener(this));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		} else
		{
			// Positions at or past the total count produce no page.
			return null;
		}
	}

	public final boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the PhotoView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	PhotoPagerAdapter(LargerImageAcitiviy largerImageActivity)
	{
		this.largerImageActivity = largerImageActivity;
	}

	final LargerImageAcitiviy largerImageActivity;
	private List imageUrls;
	private List localPaths;
}
