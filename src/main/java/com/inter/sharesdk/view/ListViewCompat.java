/*
 * A ListView that measures to the full height of its rows and forwards every touch to the
 * swipeable row chosen on the last press. Between events it keeps the previous coordinates to tell
 * horizontal moves from vertical ones. Normal list handling runs only while Constants.isClicking
 * is set.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.inter.sharesdk.util.Constants;

public class ListViewCompat extends ListView {

    private SlideView focusedItemView;

    private int deltaX;
    private int lastX, lastY, upX;
    /**
     * 是否允许listview 横向滑动
     */
    private boolean allowHorizontalSlide = true;

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * AT_MOST with Integer.MAX_VALUE >> 2 (536870911) lets the list grow to the total height of
     * its rows. The shift keeps the size within the 30 bits a MeasureSpec leaves beside its two
     * mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {        // 主要是让ListView不能下拉
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int scrollX = getScrollX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                allowHorizontalSlide = true;
                int position = this.pointToPosition((int) ev.getX(), (int) ev.getY());

                Log.e("MOVE", "ListViewCompat down");

                Log.e("ListViewCompat", "postion=" + position);
                // pointToPosition returns -1 when the press hits no row, and then focusedItemView
                // keeps the row from an earlier press. Adapter position minus first visible
                // position gives the child index: position 12 with 10 first visible gives child 2.
                if (position != -1) {
                    // The touched row's own view must be a SlideView; any other type throws
                    // ClassCastException here.
                    focusedItemView = (SlideView) getChildAt(position - getFirstVisiblePosition());
                    Log.e("ListViewCompat", "FocusedItemView=" + focusedItemView);
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("MOVE", "ListViewCompat up");
                upX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the press. With deltaX 10 and
                // deltaY 6, 10 < 12, so the move counts as vertical.
                deltaX = x - lastX;
                int deltaY = y - lastY;
                Log.e("ListViewCompat", "lastX = " + deltaX);
                // 当坐标X的距离大于坐标Y的距离2倍时，则判定为左右滑动
                if (Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    allowHorizontalSlide = false;
                } else {
                    allowHorizontalSlide = true;
                }
                Log.e("MOVE", "ListViewCompat");
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        if (focusedItemView != null) {
            focusedItemView.onRequireTouchEvent(ev);
        }
        // When isClicking is false, the event is consumed without ListView's own scroll or click
        // handling.
        if (Constants.isClicking) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    /**
     * position is a visible child index passed straight to getChildAt, not an adapter position. A
     * missing child is ignored, and a child that is not a SlideView only prints the cast error.
     */
    public void shrinkListItem(int position) {
        View item = getChildAt(position);

        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }
}
