/*
 * Pages through full-screen images of the given paths, starting at the requested index, and titles
 * the bar with the one-based page over the total. Every way out returns RESULT_OK with the
 * selection list it was started with, which this screen does not change. It adds send_image 1 from
 * the right bar button and 0 from back or the left button.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.util.Util;
import com.inter.sharesdk.view.TopBar;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图库的预览：从点中的那张起翻看图片。完成把图库当前的选择连同send_image=1交回，返回则不带send_image。
 */
public class ImagePreviewActivity extends Activity implements TopBar.TopbarOnclickListener {
	private String[] paths;
	private ArrayList<String> selectedList;
	private TopBar topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout", "jar_activity_view_pager"));
		// Callers must supply paths, because its length sizes both the title and the pager.
		// getStringArrayListExtra gives null when selected_data is absent, and that null is what
		// is passed back.
		paths = getIntent().getStringArrayExtra("paths");
		selectedList = getIntent().getStringArrayListExtra("selected_data");
		int position = getIntent().getIntExtra("position", 0);
		topBar = (TopBar) findViewById(MResource.getIdByName(this, "id", "topbar"));
		// The title for the first page is set here rather than left to onPageSelected, which does
		// not fire when the pager starts on page 0. Starting at index 2 of 5 paths shows 3/5.
		topBar.setTopBar(MResource.getIdByName(this, "drawable", "jar_share_top_back"), (position + 1) + "/" + paths.length,
				"完成", this);
		ViewPager viewPager = (ViewPager) findViewById(MResource.getIdByName(this, "id", "view_pager"));
		viewPager.setAdapter(new PreviewPagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				topBar.setTitleText((position + 1) + "/" + paths.length);
			}
		});
		// This runs after the adapter is set, so the index refers to pages that already exist.
		viewPager.setCurrentItem(position);
	}

	private void finishWithSelection(int sendImage) {
		Intent data = new Intent();
		data.putExtra("selected_data", selectedList);
		data.putExtra("send_image", sendImage);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithSelection(0);
	}

	@Override
	public void topLeftOnclick() {
		finishWithSelection(0);
	}

	@Override
	public void topRightOnclick() {
		finishWithSelection(1);
	}

	private class PreviewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return paths.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(ImagePreviewActivity.this);
			// Screen height and width are passed in that order to match extractThumbNail's
			// height-then-width parameters; crop false fits the whole picture inside the screen.
			photoView.setImageBitmap(Util.extractThumbNail(paths[position],
					getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().widthPixels, false));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the PhotoView itself, so comparing identity is enough.
			return view == object;
		}
	}
}
