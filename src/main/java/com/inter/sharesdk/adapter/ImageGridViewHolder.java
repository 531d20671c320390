/*
 * Holds the image, check box, label and item view of one grid cell; the constructor sets only the
 * adapter link, and the views start null.
 */
package com.inter.sharesdk.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class ImageGridViewHolder {
	final ImageGridViewAdapter imageGridAdapter;

	ImageGridViewHolder(ImageGridViewAdapter imageGridAdapter) {
		this.imageGridAdapter = imageGridAdapter;
	}

	ImageView image;
	CheckedTextView selectBox;
	TextView label;
	View itemView;
}
