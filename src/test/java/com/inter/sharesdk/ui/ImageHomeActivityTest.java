/*
 * Drives the image picker against a fake media provider. setUp fills the static PICTURES list with
 * three small JPEGs and one 21 MB file, registers MediaRows to serve those paths, opens
 * ImageHomeActivity with the extras the share screen passes and lays out its grid. The tests then
 * tick cells through each cell's grid_check view and read the count button, the toasts, the
 * started preview intent and the result the picker returns. The preview is built as a separate
 * activity, so its results are handed back by hand with receiveResult.
 */
package com.inter.sharesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.util.MResource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ImageHomeActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Static so that MediaRows, which the provider framework creates itself, can read the paths.
	 * FileUtilTest also fills it, and setUp clears it before every test.
	 */
	public static final List<String> PICTURES = new ArrayList<>();
	private ImageHomeActivity activity;
	private GridView grid;

	/** The device's MediaStore: the pictures this test wrote. */
	public static class MediaRows extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Every row carries three values: the path, its index as _id and a fixed bucket. A
			// given projection must therefore name exactly three columns, or MatrixCursor.addRow
			// rejects the row. The uri, selection, arguments and sort order are ignored.
			MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_data", "_id", "bucket_display_name"});
			for (int i = 0; i < PICTURES.size(); i++) {
				cursor.addRow(new Object[] {PICTURES.get(i), i, "Camera"});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		PICTURES.clear();
		for (String name : new String[] {"p0.jpg", "p1.jpg", "p2.jpg"}) {
			PICTURES.add(TestSupport.writeJpeg(folder.newFile(name), 30, 20));
		}
		// The file is only sized, not written, to 21 × 1024 × 1024 bytes. That is over the 20 MB
		// limit the picker toasts about in checksUpToTheLimitAndReturnsTheList.
		File huge = folder.newFile("huge.jpg");
		try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
			file.setLength(21L * 1024 * 1024);
		}
		PICTURES.add(huge.getAbsolutePath());
		Robolectric.setupContentProvider(MediaRows.class, "media");
		// as the share screen's 相册 opens it
		Intent intent = new Intent().putExtra("selectNum", 1).putExtra("MaxNum", 3);
		activity = Robolectric.buildActivity(ImageHomeActivity.class, intent).setup().get();
		grid = (GridView) view(activity, "gridViewFromMediaChooser");
		// Makes the shadow create the cell views that check and performItemClick reach through
		// getChildAt.
		shadowOf(grid).populateItems();
	}

	private View view(Activity activity, String id) {
		return activity.findViewById(MResource.getIdByName(activity, "id", id));
	}

	private void check(int position) {
		// Clicks the check box inside the cell at this position; a second click on the same cell
		// unticks it.
		grid.getChildAt(position).findViewById(MResource.getIdByName(activity, "id", "grid_check")).performClick();
	}

	@Test
	public void checksUpToTheLimitAndReturnsTheList() {
		// Four rows: the three pictures plus the oversized file.
		assertEquals(4, grid.getAdapter().getCount());
		check(0);
		check(2);
		// The count shows 3 after two ticks, which equals MaxNum, so the next tick is refused.
		assertEquals("已选择(3)", ((Button) view(activity, "im_see_image")).getText().toString());
		check(1);
		assertEquals("选择数量已达上限", ShadowToast.getTextOfLatestToast());
		// Unticking cell 2 frees a slot, so the refusal of cell 3 that follows can only come from
		// its size. That leaves cell 0 as the only pick in the result.
		check(2);
		check(3);
		assertEquals("文件大小超过  20 MB", ShadowToast.getTextOfLatestToast());
		view(activity, "top_right").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Arrays.asList(PICTURES.get(0)), shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
	}

	@Test
	public void doneWithNothingCheckedAsksForAPicture() {
		view(activity, "top_right").performClick();
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aTappedThumbnailOpensThePreviewWhoseDoneSendsTheSelection() {
		check(1);
		// Tapping cell 2, not the ticked cell 1, opens the preview at that picture, hence the
		// "3/4" title.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
		TextView title = (TextView) view(preview, "title");
		assertEquals("3/4", title.getText().toString());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertTrue(((ViewGroup) view(preview, "view_pager")).getChildAt(0) instanceof PhotoView);
		view(preview, "top_right").performClick();
		// The preview's done result is forwarded by hand. The picker then finishes with the ticked
		// picture, not the tapped one.
		shadowOf(activity).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList(PICTURES.get(1)), shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
	}

	@Test
	public void theCountButtonPreviewsTheSelectionAndBackKeepsPicking() {
		check(0);
		check(1);
		view(activity, "im_see_image").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The count button previews only the ticked paths, in the order 0 then 1.
		assertEquals(Arrays.asList(PICTURES.get(0), PICTURES.get(1)), Arrays.asList(intent.getStringArrayExtra("paths")));
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
		preview.onBackPressed();
		// Back from the preview returns to picking instead of finishing the picker.
		shadowOf(activity).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
		assertFalse(activity.isFinishing());
		assertEquals("已选择(2)", ((Button) view(activity, "im_see_image")).getText().toString());
	}
}
