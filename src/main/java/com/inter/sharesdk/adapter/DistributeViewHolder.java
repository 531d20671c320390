/*
 * Looks up the image, select icon, name and container views of one distribute list row once, when
 * the holder is built, so they can be reused without further lookups. Each id is resolved by name
 * through MResource against the adapter's context, so the row layout must define ids with exactly
 * these names.
 */
package com.inter.sharesdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

final class DistributeViewHolder {
	final DistributeAdapter distributeAdapter;

	public DistributeViewHolder(DistributeAdapter distributeAdapter,
			View view) {
		this.distributeAdapter = distributeAdapter;
		this.appImage = ((ImageView) view
				.findViewById(MResource.getIdByName(distributeAdapter.context, "id",
						"appImg")));
		this.selectIcon = ((ImageView) view
				.findViewById(MResource.getIdByName(distributeAdapter.context, "id",
						"select")));
		this.appName = ((TextView) view.findViewById(MResource.getIdByName(distributeAdapter.context, "id",
				"appName")));
		this.holder = (RelativeLayout) view.findViewById(MResource
				.getIdByName(distributeAdapter.context, "id",
						"holder"));
		return;
	}

	ImageView appImage;
	ImageView selectIcon;
	TextView appName;
	RelativeLayout holder;
}
