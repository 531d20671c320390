/*
 * Toggles the selection of one media item in the grid. Selecting is refused when the selected
 * count already equals maxCount, or when the file size check returns non-zero; each case is
 * reported through its own callback. Otherwise the item's status flips, selectedCount moves by
 * one, the listener hears the new state, url and count, and the grid redraws.
 */
package com.inter.sharesdk.adapter;

import android.view.View;

import com.inter.sharesdk.model.MediaModel;
import com.inter.sharesdk.util.MediaChooserConstants;

import java.io.File;

final class ImageItemClickListener implements View.OnClickListener {

	ImageItemClickListener(ImageGridViewAdapter imageGridAdapter,
			int position) {
		this.imageGridAdapter = imageGridAdapter;
		this.position = position;

	}

	final ImageGridViewAdapter imageGridAdapter;
	private final int position;

	public final void onClick(View view) {

		if (!((MediaModel) this.imageGridAdapter.mediaList.get(this.position)).status) {

			// Only adding is limited: with maxCount 9 and 9 selected, tapping an unselected item
			// just reports full, while tapping a selected one still drops the count to 8.
			if (this.imageGridAdapter.maxCount == this.imageGridAdapter.selectedCount) {
				this.imageGridAdapter.itemListener.onItemNumFull();
				return;
			}

			if (MediaChooserConstants.ChekcMediaFileSize(new File(
					((MediaModel) this.imageGridAdapter.mediaList
							.get(this.position)).url), false) != 0L) {

				imageGridAdapter.itemListener.onItemSizeTooLong();
				return;
			}
		}

		// status is read before the flip below, so the counter change matches the flip that
		// follows.
		if (!((MediaModel) this.imageGridAdapter.mediaList.get(this.position)).status) {
			this.imageGridAdapter.selectedCount = this.imageGridAdapter.selectedCount + 1;
		} else {
			this.imageGridAdapter.selectedCount = this.imageGridAdapter.selectedCount - 1;
		}
		((MediaModel) this.imageGridAdapter.mediaList.get(this.position)).status = (!((MediaModel) this.imageGridAdapter.mediaList
				.get(this.position)).status);
		if (this.imageGridAdapter.itemListener != null) {
			this.imageGridAdapter.itemListener.onItemClick(
					((MediaModel) this.imageGridAdapter.mediaList
							.get(this.position)).status, ((MediaModel) this.imageGridAdapter.mediaList
							.get(this.position)).url);
			this.imageGridAdapter.itemListener.onItemNum(this.imageGridAdapter.selectedCount);
		}
		this.imageGridAdapter.notifyDataSetChanged();
	}

}
