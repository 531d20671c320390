/*
 * Binds App objects to swipeable SlideView rows. Each row wraps the inflated item layout and shows
 * a logo, a name and a checked or unchecked icon. It also puts a delete listener for its position
 * on the row's hidden holder area. Each App is linked to the row that is showing it now.
 */
package com.inter.sharesdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.view.SlideView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 分享界面的平台列表：每行是一个SlideView，点击选中/取消，横滑露出删除区
 */
public class DistributeAdapter extends BaseAdapter {
	/**
	 * These fields are package-visible, so the holder and listener classes in this package, which
	 * receive the adapter, can reach them.
	 */
	String userCode;
	int accountId;
	Activity context;
	ArrayList appList;
	SharePlatform appService;

	public DistributeAdapter(String userCode, int accountId, Activity context, ArrayList appList,
			SharePlatform appService) {
		this.userCode = userCode;
		this.accountId = accountId;
		this.context = context;
		this.appList = appList;
		this.appService = appService;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideView slideView = (SlideView) convertView;
		if (slideView == null) {
			slideView = new SlideView(context);
			slideView.setContentView(View.inflate(context,
					MResource.getIdByName(context, "layout", "jar_app_list_item"), null));
			slideView.setTag(new DistributeViewHolder(this, slideView));
		}
		DistributeViewHolder viewHolder = (DistributeViewHolder) slideView.getTag();
		App app = (App) appList.get(position);
		app.setSlideView(slideView);
		// A recycled row may still be slid open from the item it showed before, and shrink moves
		// it back to the closed position.
		slideView.shrink();
		ImageLoader.getInstance().displayImage(app.getAppLogo(), viewHolder.appImage);
		viewHolder.appName.setText(app.getName());
		// Only a checkStatus of exactly 1 shows as checked; any other value, such as 2, shows as
		// unchecked.
		viewHolder.selectIcon.setImageResource(MResource.getIdByName(context, "drawable",
				app.getCheckStatus() == 1 ? "jar_app_checked" : "jar_app_unchecked"));
		viewHolder.holder.setOnClickListener(new DeleteAppClickListener(this, position));
		return slideView;
	}
}
