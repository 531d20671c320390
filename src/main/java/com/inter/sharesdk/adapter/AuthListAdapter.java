/*
 * Binds a list of App objects to rows that show a logo loaded through Universal Image Loader, the
 * app's name and one status icon. Inflated rows are reused through a view holder kept in each
 * row's tag. The list is stored by reference, so the rows reflect its contents whenever the list
 * view asks again for the count and the rows.
 */
package com.inter.sharesdk.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.util.MResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 分享平台列表：图标、名称，以及表示已选中/未选中/未授权的选择图标
 */
public class AuthListAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList apps;

	public AuthListAdapter(Activity context, ArrayList apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuthListViewHolder viewHolder;
		// Only a fresh row is inflated and searched for its three child views; a recycled row
		// already carries its holder as its tag.
		if (convertView == null) {
			convertView = View.inflate(context, MResource.getIdByName(context, "layout", "jar_app_list_item"), null);
			viewHolder = new AuthListViewHolder(this);
			viewHolder.appImage = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "appImg"));
			viewHolder.appName = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "appName"));
			viewHolder.selectIcon = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "select"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuthListViewHolder) convertView.getTag();
		}
		App app = (App) apps.get(position);
		ImageLoader.getInstance().displayImage(app.getAppLogo(), viewHolder.appImage);
		viewHolder.appName.setText(app.getName());
		// Authorization is checked before selection. isOAuth 0 shows the unauthorized icon even
		// when checkStatus is 1. isOAuth 1 with checkStatus 0 shows the unchecked icon.
		String icon = app.getIsOAuth() <= 0 ? "jar_app_unauthorized"
				: app.getCheckStatus() > 0 ? "jar_app_checked" : "jar_app_unchecked";
		viewHolder.selectIcon.setImageResource(MResource.getIdByName(context, "drawable", icon));
		return convertView;
	}
}
