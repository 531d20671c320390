/*
 * Tests the custom views in isolation on a bare activity: TopBar's visibility rules and click
 * callbacks, NoScrollGridView's measured height, InterceptTouchLayout's touch handling, and the
 * loading, base and distribute dialogs. Callbacks append to the calls list, and each test checks
 * the order of its entries.
 */
package com.inter.sharesdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private Activity activity;
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private View view(View root, String id) {
		return root.findViewById(MResource.getIdByName(activity, "id", id));
	}

	@Test
	public void topBarShowsWhatItIsGivenAndReportsClicks() {
		TopBar bar = new TopBar(activity);
		bar.setTopBar(0, "", "", null);
		// An icon of 0 hides the left button and an empty title hides the title.
		assertEquals(View.GONE, view(bar, "top_left").getVisibility());
		assertEquals(View.GONE, view(bar, "title").getVisibility());
		bar.settopRight("发送");
		assertEquals(View.VISIBLE, view(bar, "top_right").getVisibility());
		// The arguments are the left icon, the title, the right text, a 0 and the listener that
		// receives the clicks below.
		bar.setTopBar(MResource.getIdByName(activity, "drawable", "jar_topbar_back_nor"), "标题", "完成", 0,
				new TopBar.TopbarOnclickListener() {
					@Override
					public void topLeftOnclick() {
						calls.add("left");
					}

					@Override
					public void topRightOnclick() {
						calls.add("right");
					}
				});
		bar.setSearchListener(() -> calls.add("search"));
		// Calling leftOnclick is enough to reach topLeftOnclick; the right and search buttons are
		// clicked as views.
		bar.leftOnclick();
		view(bar, "top_right").performClick();
		view(bar, "top_search").performClick();
		assertEquals(List.of("left", "right", "search"), calls);
		bar.hideSearch();
		assertEquals(View.GONE, view(bar, "top_search").getVisibility());
		bar.setRankTopBar(0, "榜单", "", null);
		assertEquals("榜单", ((TextView) view(bar, "title")).getText().toString());
		bar.setRightText("");
		// An empty right text hides the button again.
		assertEquals(View.GONE, view(bar, "top_right").getVisibility());
	}

	@Test
	public void noScrollGridMeasuresAllItsRows() {
		NoScrollGridView grid = new NoScrollGridView(activity);
		grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(40, "x")));
		// The height is forced to exactly 50 px, which the grid's measured height does not keep.
		grid.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
		View cell = grid.getAdapter().getView(0, null, grid);
		// A cell measured at a quarter of the 400 px width gives the height of one row.
		cell.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// 40 items over 4 columns make 10 rows. The grid's height covers all of them instead of
		// the 50 px it was given.
		assertEquals(10 * cell.getMeasuredHeight(), grid.getMeasuredHeight());
		assertEquals(4, grid.getNumColumns());
	}

	@Test
	public void interceptLayoutLeavesTouchesToItsParent() {
		long t = SystemClock.uptimeMillis();
		// false means the layout does not consume the down event and leaves it to other views.
		assertFalse(new InterceptTouchLayout(activity).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}

	@Test
	public void dialogsShowTheirTextAndReportTheirButtons() {
		LoadingDialog loading = new LoadingDialog(activity, "发送中...");
		loading.show();
		assertEquals("发送中...", ((TextView) loading.findViewById(MResource.getIdByName(activity, "id", "tv_loading"))).getText().toString());
		loading.dismiss();
		LoadingDialog plain = new LoadingDialog(activity);
		// The no-text constructor falls back to a default text, which can be read even before
		// show.
		assertEquals("加载中...", ((TextView) plain.findViewById(MResource.getIdByName(activity, "id", "tv_loading"))).getText().toString());
		BaseDialog dialog = new BaseDialog(activity, new BaseDialog.onButtonClickListener() {
			@Override
			public void onPostiveClick() {
				calls.add("positive");
			}

			@Override
			public void onNegativeClick() {
				calls.add("negative");
			}
		});
		dialog.show();
		dialog.findViewById(MResource.getIdByName(activity, "id", "btn_positive")).performClick();
		dialog.findViewById(MResource.getIdByName(activity, "id", "btn_negative")).performClick();
		assertEquals(List.of("positive", "negative"), calls);
		// The content view is the same layout that PopupUtilTest passes to popUpMenu.
		DistributeDialog menu = new DistributeDialog(activity, View.inflate(activity, MResource.getIdByName(activity, "layout", "jar_popupwindow"), null));
		menu.show();
		assertTrue(menu.isShowing());
		// The dialog's window sits at the bottom of the screen.
		assertEquals(Gravity.BOTTOM, menu.getWindow().getAttributes().gravity);
	}
}
