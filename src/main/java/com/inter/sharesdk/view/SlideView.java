/*
 * Handles a row's horizontal drag from touch events passed in from outside. The drag scrolls the
 * content left to reveal the holder area, and on release the row snaps fully open or fully closed.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.inter.sharesdk.util.Constants;
import com.inter.sharesdk.util.MResource;

import java.io.Serializable;

/**
 * 可横向滑动的列表行：左侧是行内容，右侧是滑出后才可见的删除区(holder)。
 * 轻点时Constants.isClicking为true，列表照常处理点击；横向滑动时为false。
 * App保存它并且可序列化，所以这里的字段都是transient。
 */
public class SlideView extends LinearLayout implements Serializable {
	private transient FrameLayout contentView;
	private transient View holder;
	private transient int downX;
	private transient int lastX;

	public SlideView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "jar_slide_view_merge"), this);
		contentView = (FrameLayout) findViewById(MResource.getIdByName(context, "id", "view_content"));
		holder = findViewById(MResource.getIdByName(context, "id", "holder"));
	}

	public void setContentView(View view) {
		contentView.addView(view);
	}

	public void shrink() {
		scrollTo(0, 0);
	}

	public void onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture starts as a click; the slop check below can only turn it into a
			// drag, never back into a click.
			downX = x;
			Constants.isClicking = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				Constants.isClicking = false;
			}
			if (!Constants.isClicking) {
				// Dragging left raises scrollX, which is kept between 0 and the holder's width.
				// lastX is the previous event's x, so each move adds only its own change.
				int scrollX = Math.max(0, Math.min(holder.getWidth(), getScrollX() - (x - lastX)));
				scrollTo(scrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!Constants.isClicking) {
				// The row opens fully once it is past half the holder: with a 120 px holder, 70
				// snaps to 120 and 50 snaps to 0.
				scrollTo(getScrollX() > holder.getWidth() / 2 ? holder.getWidth() : 0, 0);
			}
			break;
		default:
			break;
		}
		lastX = x;
	}
}
