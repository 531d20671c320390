/*
 * Caches the four views of one auth list row; the constructor stores only the adapter and leaves
 * every view field null.
 */
package com.inter.sharesdk.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AuthListViewHolder {
	final AuthListAdapter authAdapter;

	AuthListViewHolder(AuthListAdapter authAdapter) {
		this.authAdapter = authAdapter;
	}

	ImageView appImage;
	ImageView selectIcon;
	TextView appName;
	RelativeLayout holder;

}
