/*
 * A GridView that does not scroll by itself: it measures tall enough for all its rows. It starts
 * with a transparent selector and a transparent cache color hint. The column count comes from the
 * two-argument constructor or falls back to four.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    private int numColumns;

    public NoScrollGridView(Context context) {
        super(context);
        init();
    }

    public NoScrollGridView(Context context, int numColumns) {
        super(context);
        this.numColumns = numColumns;
        init();
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Only the numColumns constructor sets the field before init. Every other constructor, and an
     * explicit 0, ends with 4 columns.
     */
    private void init() {
        if (numColumns == 0) {
            numColumns = 4;
        }
        setNumColumns(numColumns);
        setSelector(android.R.color.transparent);
        setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * The shifted maximum stays inside a MeasureSpec's size bits while setting no real height
     * limit.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 主要是让GridView不能下拉
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
