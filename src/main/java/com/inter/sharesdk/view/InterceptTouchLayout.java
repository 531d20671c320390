/*
 * A LinearLayout whose onTouchEvent always returns false. Touches that reach it unconsumed go back
 * to its parent, while its children still get them as usual.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptTouchLayout extends LinearLayout {
	public InterceptTouchLayout(Context context) {
		super(context);
	}

	public InterceptTouchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
