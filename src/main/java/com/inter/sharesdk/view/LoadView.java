/*
 * An overlay for a list's loading states, inflated into itself. Every state makes the view
 * visible, shows or hides the spinner, sets the message and replaces the click action; close hides
 * the view.
 */
package com.inter.sharesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.util.MResource;

/**
 * 列表加载状态：加载中、无数据、网络错误(点击重试)
 */
public class LoadView extends RelativeLayout {
	private ProgressBar progressBar;
	private TextView loadText;

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "jar_load_view"), this);
		progressBar = (ProgressBar) findViewById(MResource.getIdByName(context, "id", "load_progress"));
		loadText = (TextView) findViewById(MResource.getIdByName(context, "id", "load_text"));
	}

	private void showState(boolean loading, String text, View.OnClickListener listener) {
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		loadText.setText(text);
		setOnClickListener(listener);
	}

	public void showNodataView() {
		showState(false, "暂无数据", null);
	}

	/**
	 * A tap switches to the loading state and clears the click action before it calls the caller's
	 * listener. Further taps do nothing until the caller shows another state.
	 */
	public void noNetWork(final View.OnClickListener listener) {
		showState(false, "网络连接失败，点击重试", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showState(true, "加载中...", null);
				listener.onClick(v);
			}
		});
	}

	public void close() {
		setVisibility(View.GONE);
	}
}
