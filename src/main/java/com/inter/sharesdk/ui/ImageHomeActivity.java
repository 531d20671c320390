/*
 * Shows a grid of the device's images, newest first, and lets the user pick some to return to the
 * caller. Options and any earlier choice arrive as intent extras. The chosen paths live in
 * selectedList, while each MediaModel in mediaList carries a status and an order position that the
 * adapter draws. Previews run in ImagePreviewActivity under IM_SEE_IMAGE_REQUEST; its answer
 * either replaces the selection and redraws the grid or, when it asks to send, ends this activity
 * with the chosen paths. Listener classes reach the activity through its package-level members and
 * static helpers.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.inter.sharesdk.adapter.ImageGridViewAdapter;
import com.inter.sharesdk.model.MediaModel;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImageHomeActivity extends Activity {
	Context mContext;
	private Button seeImageButton;
	private Button okButton;
	private boolean showOriginal;
	private RelativeLayout bottomBar;
	private TopBar topBar;
	private GridView gridView;
	private ImageGridViewAdapter adapter;
	/**
	 * MediaModel entries in grid order; only images whose file exists are kept.
	 */
	private ArrayList mediaList;
	public static final String MAX_SELECT_COUNT_TOAST = "选择数量已达上限";
	public static final int IM_SEE_IMAGE_REQUEST = 111;
	/**
	 * Chosen image paths in selection order; onCreate replaces this with the caller's list when
	 * one is given.
	 */
	ArrayList selectedList = new ArrayList();
	/**
	 * Set from the preview screen's answer and passed on with the final result.
	 */
	private boolean isSelectedOriginal;
	public boolean isCanPreview = true;
	private boolean forcedPreview = false;
	public boolean isImSelect = false;

	/**
	 * Count handed to the adapter; it starts from the selectNum extra and is reset to the
	 * selection size after each preview.
	 */
	int selectNum = 0;

	private boolean useNumber = false;
	/**
	 * Selection limit for the adapter, taken from the MaxNum extra with 9 as the default; 1 means
	 * single choice unless preview is forced.
	 */
	int maxNum = 0;

	public interface OnImageSelectedListener {
		public void onImageSelected(int selectedCount);
	}

	/**
	 * Shows the count on the see-image button: 3 gives the label with "(3)" appended, and 0 gives
	 * the bare label. Nothing happens when okButton was not found.
	 */
	private void updateSelectCount(int count) {
		if (this.okButton != null) {
			String text = "";
			if (count == 0) {
				text = "已选择";
			} else {
				text = "已选择" + "(" + count + ")";
			}
			this.seeImageButton.setText(text);
		}
	}

	/**
	 * Builds mediaList from the cursor rows, marks the caller's earlier picks on it, and only then
	 * creates the adapter and hooks up the grid's listeners.
	 */
	private void loadImages(Cursor cursor) {
		mediaList = new ArrayList();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String url = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));

			// Rows whose file is gone, or whose path makes File throw (such as a null path), are
			// skipped, so grid indexes need not match cursor rows.
			try {
				File file = new File(url);
				if (!file.exists()) {
					continue;
				}
			} catch (Exception e) {
				continue;
			}
			MediaModel model = new MediaModel(url, false);
			mediaList.add(model);
		}
		restoreSelection();
		this.adapter = new ImageGridViewAdapter(this.mContext, 0,
				this.mediaList, false);
		this.adapter.setSelectNum(this.selectNum);
		this.adapter.setMaxLimiteNum(this.maxNum);
		this.adapter.setShowNumber(this.useNumber);
		this.adapter.setCheckBoxTextViewListener(new ImageSelectionListener(
				this));

		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	/**
	 * Static relay that lets listener classes refresh the count label.
	 */
	static void showSelectCount(ImageHomeActivity activity, int count) {
		activity.updateSelectCount(count);
	}

	// Collects the selected paths, or all paths when nothing is selected
	static void collectImagePaths(ImageHomeActivity activity) {
		if ((activity.getSelectedImageList() != null)
				&& (activity.getSelectedImageList().size() > 0)) {
			String[] paths = new String[activity.getSelectedImageList().size()];
			for (int i = 0; i < activity.getSelectedImageList().size(); i++) {
				paths[i] = (String) activity.getSelectedImageList().get(i);
			}
			// The preview then shows only the selection, starting at its first item.
			openPreview(activity, paths, 0);
			return;
		}
		activity.buildUrlArray(0);
	}

	// Opens the preview of the paths from the given one; it answers IM_SEE_IMAGE_REQUEST
	private static void openPreview(ImageHomeActivity activity, String[] paths, int position) {
		Intent intent = new Intent(activity.mContext, ImagePreviewActivity.class);
		intent.putExtra("paths", paths);
		intent.putExtra("position", position);
		// A copy of the selection goes along, so the preview's changes come back only through
		// onActivityResult.
		intent.putStringArrayListExtra("selected_data", new ArrayList<String>(activity.getSelectedImageList()));
		activity.startActivityForResult(intent, IM_SEE_IMAGE_REQUEST);
	}

	/**
	 * True when at most one image may be picked and preview is not forced; onCreate then hides the
	 * bottom bar.
	 */
	final boolean isSingleChoiceMode() {
		return (!this.forcedPreview) && (this.maxNum == 1);
	}

	/**
	 * With nothing chosen it only shows a toast and stays open. Otherwise it returns the paths and
	 * the original-size flag with RESULT_OK and closes.
	 */
	final void sendResult() {
		if ((getSelectedImageList() == null)
				|| (getSelectedImageList().size() <= 0)) {
			Toast.makeText(this.mContext, "请选择图片", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		intent.putStringArrayListExtra("list", getSelectedImageList());
		intent.putExtra("isSelectedOriginal", this.isSelectedOriginal);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Marks each grid model from selectedList. A match gets status true and its index in that list
	 * as its position: with the selection [b, a], model a gets position 1. A model with no match
	 * is reset to false and 0. Cost grows with grid size times selection size.
	 */
	final void syncSelectedStatus() {
		int selectedCount = selectedList.size();
		for (int currentIndex = 0; currentIndex < mediaList.size(); currentIndex++) {
			MediaModel mediaModel = (MediaModel) mediaList.get(currentIndex);
			boolean isSelected = false;
			for (int index = 0; index < selectedCount; index++) {
				String data = (String) selectedList.get(index);
				if (mediaModel.url.equals(data)) {
					mediaModel.status = true;
					mediaModel.position = index;
					isSelected = true;
					break;
				}
			}
			if (!isSelected) {
				mediaModel.status = false;
				mediaModel.position = 0;
			}
		}
	}

	/**
	 * Marks the models whose paths appear in the selected_list_outer extra. It works on a copy and
	 * removes each path once matched, so one entry marks at most one model, and it stops as soon
	 * as all entries are found. Positions follow grid order, not list order: with the extra [x, y]
	 * and the grid [y, z, x], y gets 0 and x gets 1, and the loop ends at x.
	 */
	private void restoreSelection() {
		ArrayList record = getIntent().getStringArrayListExtra(
				"selected_list_outer");
		ArrayList list = new ArrayList();
		if (record != null && !record.isEmpty()) {
			list.addAll(record);
			int position = 0;
			int recordCount = list.size();
			for (int i = 0; i < mediaList.size(); i++) {

				MediaModel mediaModel = (MediaModel) mediaList.get(i);
				for (int k = 0; k < list.size(); k++) {
					String strData = (String) list.get(k);
					if (mediaModel.url.equals(strData)) {
						mediaModel.status = true;
						mediaModel.position = position;
						position++;
						recordCount--;
						list.remove(k);
						break;
					}
				}
				if (recordCount <= 0)
					break;
			}
		}
	}

	/**
	 * Opens the preview over every image in grid order, starting at the given index.
	 */
	final void buildUrlArray(int position) {
		String[] paths = new String[mediaList.size()];
		for (int i = 0; i < mediaList.size(); i++) {
			MediaModel model = (MediaModel) mediaList.get(i);
			paths[i] = model.url;
		}
		openPreview(this, paths, position);
	}

	/**
	 * Puts a new image at the front of the grid, shifting every other index by one; it needs
	 * loadImages to have built mediaList and the adapter.
	 */
	public void addItem(String path) {
		MediaModel model = new MediaModel(path, false);
		this.mediaList.add(0, model);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the selection.
	 */
	public ArrayList getSelectedImageList() {
		return this.selectedList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is read before the request check, so any result that carries data, even a cancelled
		// one, sets the flag.
		this.isSelectedOriginal = (data != null ? data.getBooleanExtra(
				"isSelectedOriginal", false) : false);
		if ((requestCode != IM_SEE_IMAGE_REQUEST) || (resultCode != RESULT_OK)
				|| (data == null)) {
			return;
		}
		// The preview's list replaces the selection, and positions are recomputed before either
		// branch runs.
		ArrayList list = (ArrayList) data.getSerializableExtra("selected_data");
		// A positive send_image means the user confirmed inside the preview, so the activity
		// returns the result straight away.
		boolean isSendImages = data.getIntExtra("send_image", 0) > 0;
		if (this.selectedList != null) {
			this.selectedList.clear();
			this.selectedList.addAll(list);
			syncSelectedStatus();

		}

		if (!isSendImages) {
			// Status is set again from a set of the non-empty paths; this keeps the positions from
			// syncSelectedStatus and clears any model that is not in the set.
			HashSet set = new HashSet();
			for (String strData : (ArrayList<String>) this.selectedList) {
				if (!TextUtils.isEmpty(strData)) {
					set.add(strData);
				}
			}

			for (int i = 0; i < mediaList.size(); i++) {
				if (set.contains(((MediaModel) this.mediaList.get(i)).url))
					((MediaModel) this.mediaList.get(i)).status = true;
				else {
					((MediaModel) this.mediaList.get(i)).status = false;
				}
			}
			selectNum = selectedList.size();
			updateSelectCount(selectedList.size());
			if (this.adapter != null) {
				this.adapter.setmGalleryModelList(this.mediaList);
				this.adapter.setSelectNum(selectNum);
				this.adapter.notifyDataSetChanged();
			}
		} else {
			sendResult();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this, "layout",
				"jar_media_chooser_view_grid"));
		this.mContext = this;
		this.gridView = ((GridView) findViewById(MResource.getIdByName(this,
				"id", "gridViewFromMediaChooser")));

		this.topBar = ((TopBar) findViewById(MResource.getIdByName(this, "id",
				"topbar")));
		this.topBar.setTopBar(MResource.getIdByName(mContext, "drawable",
				"jar_topbar_back_nor"), "图片", "完成",
				new ImageHomeTopBarListener(this));

		this.bottomBar = ((RelativeLayout) findViewById(MResource.getIdByName(
				this, "id", "im_bottom_bar")));

		this.bottomBar.setOnClickListener(new EmptyClickListener(this));

		this.seeImageButton = ((Button) findViewById(MResource.getIdByName(
				this, "id", "im_see_image")));
		this.seeImageButton
				.setOnClickListener(new ImageHomeAddClickListener(this));

		this.okButton = ((Button) findViewById(MResource.getIdByName(this, "id",
				"im_image_ok")));

		this.okButton.setVisibility(View.GONE);
		okButton.setOnClickListener(new ImageHomeConfirmClickListener(this));

		this.maxNum = getIntent().getIntExtra("MaxNum", 9);

		this.isImSelect = getIntent().getBooleanExtra("IMPictureSelected", false);

		this.forcedPreview = getIntent().getBooleanExtra("isForcedPreview",
				false);
		this.selectNum = getIntent().getIntExtra("selectNum", 0);
		// This is the same extra that restoreSelection reads; the list is used directly as the
		// selection.
		this.selectedList = getIntent().getStringArrayListExtra(
				"selected_list_outer");

		this.showOriginal = getIntent().getBooleanExtra("showOriginal", false);
		this.useNumber = getIntent().getBooleanExtra("isUseNumber", false);

		if (this.selectedList == null) {
			this.selectedList = new ArrayList();
		}
		try {
			String[] mediaColumns = { MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns._ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			// Asks MediaStore for the path, id and bucket name of external images, newest first by
			// date taken.
			Cursor cursor = this.mContext.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					mediaColumns, null, null, "datetaken DESC");

			loadImages(cursor);
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The label starts from the selectNum extra, not from the size of the passed list.
		updateSelectCount(selectNum);
		if (this.bottomBar != null)
			if ((isSingleChoiceMode()) || (!this.isCanPreview))
				this.bottomBar.setVisibility(View.GONE);
			else
				this.bottomBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
