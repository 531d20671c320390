/*
 * Binds MediaModel entries to grid cells. Each cell shows a centre-cropped square thumbnail, a
 * check box that follows the model's selected flag and, when numbering is on, the one-based
 * selection number. The limit, the current count and the callback are set from outside and kept in
 * package-visible fields. On every bind the click listener receives this adapter and the cell's
 * position.
 */
package com.inter.sharesdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.inter.sharesdk.model.MediaModel;
import com.inter.sharesdk.util.DensityUtil;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.util.Util;

import java.util.ArrayList;

/**
 * 图库的图片格：缩略图、复选框和选中序号；复选框的点击由ImageItemClickListener处理
 */
public class ImageGridViewAdapter extends BaseAdapter {
	private Context context;
	ArrayList mediaList;
	int maxCount;
	int selectedCount;
	private boolean showNumber;
	CheckBoxTextViewListener itemListener;

	public ImageGridViewAdapter(Context context, int resource, ArrayList mediaList, boolean isFromVideo) {
		this.context = context;
		this.mediaList = mediaList;
	}

	/**
	 * A callback that the owner registers through setCheckBoxTextViewListener; the adapter only
	 * stores it.
	 */
	public interface CheckBoxTextViewListener {
		void onItemClick(boolean checked, String url);

		void onItemNum(int num);

		void onItemNumFull();

		void onItemSizeTooLong();
	}

	public void setSelectNum(int selectNum) {
		this.selectedCount = selectNum;
	}

	public void setMaxLimiteNum(int maxNum) {
		this.maxCount = maxNum;
	}

	public void setShowNumber(boolean showNumber) {
		this.showNumber = showNumber;
	}

	public void setCheckBoxTextViewListener(CheckBoxTextViewListener listener) {
		this.itemListener = listener;
	}

	/**
	 * Replaces the list without notifying the grid, so the cells change only after the caller
	 * calls notifyDataSetChanged.
	 */
	public void setmGalleryModelList(ArrayList mediaList) {
		this.mediaList = mediaList;
	}

	@Override
	public int getCount() {
		return mediaList.size();
	}

	@Override
	public MediaModel getItem(int position) {
		return (MediaModel) mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, MResource.getIdByName(context, "layout", "jar_media_grid_item"), null);
			viewHolder = new ImageGridViewHolder(this);
			viewHolder.itemView = convertView;
			viewHolder.image = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "grid_image"));
			viewHolder.selectBox = (CheckedTextView) convertView.findViewById(MResource.getIdByName(context, "id", "grid_check"));
			viewHolder.label = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "grid_number"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ImageGridViewHolder) convertView.getTag();
		}
		MediaModel model = getItem(position);
		// 100 dp in pixels is used as both height and width, so the crop gives a square: at
		// density 2 that is 200 by 200. The picture is decoded from its file on every bind, on the
		// calling thread.
		int size = DensityUtil.dip2px(context, 100);
		viewHolder.image.setImageBitmap(Util.extractThumbNail(model.url, size, size, true));
		viewHolder.selectBox.setChecked(model.status);
		// A new listener is attached on each bind because a recycled cell now stands for a
		// different position.
		viewHolder.selectBox.setOnClickListener(new ImageItemClickListener(this, position));
		viewHolder.label.setVisibility(showNumber && model.status ? View.VISIBLE : View.GONE);
		// position starts at zero, so the first selected picture shows 1.
		viewHolder.label.setText(String.valueOf(model.position + 1));
		return convertView;
	}
}
