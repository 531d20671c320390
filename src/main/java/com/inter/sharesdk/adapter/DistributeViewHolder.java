package com.inter.sharesdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

final class DistributeViewHolder {
	final DistributeAdapter distributeAdapter;

	public DistributeViewHolder(DistributeAdapter paramDistributeAdapter,
			View paramView) {
		this.distributeAdapter = paramDistributeAdapter;
		this.appImage = ((ImageView) paramView
				.findViewById(MResource.getIdByName(paramDistributeAdapter.context, "id",
						"appImg")));
		this.selectIcon = ((ImageView) paramView
				.findViewById(MResource.getIdByName(paramDistributeAdapter.context, "id",
						"select")));
		this.appName = ((TextView) paramView.findViewById(MResource.getIdByName(paramDistributeAdapter.context, "id",
				"appName")));
		this.holder = (RelativeLayout) paramView.findViewById(MResource
				.getIdByName(paramDistributeAdapter.context, "id",
						"holder"));
		return;
	}

	ImageView appImage;
	ImageView selectIcon;
	TextView appName;
	RelativeLayout holder;
}
