/*
 * Pages full screen through the images held in the global GlobarParams url and uri lists, starting
 * at the index passed as position. The top bar shows a 1-based "current/total" title, and its
 * right button is wired to LargerImageTopBarListener. Taps on the container go to
 * ToggleBarClickListener. Because the lists are static and shared, the total counts both lists as
 * they stand at the moment the title is built.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.view.TopBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LargerImageAcitiviy extends Activity {

	TopBar topBar;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private WindowManager windowManager;
	ViewPager viewPager;
	private int screenHeight;
	private List<String> imageList;
	private int position;
	private FrameLayout container;
	PhotoPagerAdapter pagerAdapter;
	private int screenWidth;
	Context mContext;
	boolean canPreview = true;

	// Shows "current/total" in the top bar
	static void updatePageTitle(LargerImageAcitiviy activity) {
		// For example, page index 2 with three urls and one uri gives "3/4".
		int currentPage = activity.viewPager.getCurrentItem() + 1;
		int totalPage = GlobarParams.urls.size() + GlobarParams.uris.size();
		activity.topBar.setTitleText(currentPage + "/" + totalPage);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this,"layout", "jar_activity_view_pager"));
		position = getIntent().getIntExtra("position", 0);
		imageLoader = ImageLoader.getInstance();
		pagerAdapter = new PhotoPagerAdapter(this);
		viewPager = (ViewPager) findViewById(MResource.getIdByName(this,"id", "view_pager"));
		topBar = (TopBar)findViewById(MResource.getIdByName(this,"id", "topbar"));
		container = (FrameLayout)findViewById(MResource.getIdByName(this,"id", "fl_container"));
		container.setOnClickListener(new ToggleBarClickListener(this));
		// The first title is built here from the start index, in the same form that
		// updatePageTitle uses.
		int currentPage = position + 1;
		int totalPage =  GlobarParams.urls.size() +  GlobarParams.uris.size();
		topBar.setTopBar(MResource.getIdByName(this,"drawable","jar_share_top_back"),  currentPage + "/" + totalPage,"删除",new LargerImageTopBarListener(this));
	
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	
		this.mContext = this;
		// A stub image shows while loading, and the logo stands in for an empty URI; pictures are
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(MResource.getIdByName(this,"drawable", "jar_share_loading"))
				.showImageForEmptyUri(MResource.getIdByName(this,"drawable", "jar_share_logo"))
				.cacheInMemory(true)
				.cacheOnDisc(true).build();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		imageList = new ArrayList<String>();
		
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		System.out.println("screen_width" +screenWidth +"screen_height" +screenHeight);
		// The adapter gets its data before it is attached, and the start page is set only
		// afterwards, since ViewPager clamps the index to the adapter's count.
		pagerAdapter.setData(GlobarParams.urls, GlobarParams.uris);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
	}


}
