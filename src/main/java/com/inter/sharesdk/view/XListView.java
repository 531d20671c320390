/*
 * A plain ListView whose two pull switches accept a flag and change nothing.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 平台列表。它没有下拉刷新的头部和上拉加载的尾部，唯一的调用方也把两者都关闭，
 * 所以两个开关不改变任何状态。
 */
public class XListView extends ListView {

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
	}

	public void setPullRefreshEnable(boolean enable) {
	}
}
