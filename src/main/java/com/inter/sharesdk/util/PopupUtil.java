/*
 * Static helpers that show the SDK's popups and dialogs: a distribution dialog, a bottom menu
 * dialog, a dropdown menu, a new-version prompt and an app download prompt. Layouts, ids and
 * styles are looked up by name through MResource at run time. popWin, menuDialog and
 * distributeDialog are shared static handles; popUpTopMenu shows a new window only while popWin is
 * null, so dismissPopWindow must run before another dropdown can appear. The two full-screen
 * prompts build their own PopupWindow and hand it to click listeners that dismiss it and, for the
 * positive button, open a URL.
 */
package com.inter.sharesdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.view.DistributeDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupUtil {
	/**
	 * Non-null while a dropdown from popUpTopMenu is held; only dismissPopWindow resets it to
	 * null.
	 */
	public static PopupWindow popWin;//弹出窗
	public static Dialog menuDialog;
	/**
	 * Holds the last dialog from the two-argument popUpMenu so dismissDialog can close it; it is
	 * not cleared after dismissal.
	 */
	private static DistributeDialog distributeDialog;
	
	public static void dismissDialog(){
		if(distributeDialog!=null){
			distributeDialog.dismiss();
		}
	}
	
	public static void dismissPopWindow() {
		// The null check makes repeated calls harmless, and clearing the field lets popUpTopMenu
		// create a new window.
		if (popWin != null) {
			popWin.dismiss();
			popWin = null;
		}
	}

	public static void popUpMenu(View parent, Activity activity) {
		// Each call replaces the held dialog, so dismissDialog reaches only the most recent one.
		distributeDialog = new DistributeDialog(activity, parent);
		distributeDialog.show();
	}
	
	public static void popUpMenu(View parent, Activity activity, DialogInterface.OnDismissListener listener) {
		// The dialog theme and content width come from the style name and the display width at
		// call time.
		menuDialog = new Dialog(activity, MResource.getIdByName(activity, "style", "transparentFrameWindowStyle"));
		menuDialog.setContentView(parent,
				new RelativeLayout.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));

		Window window = menuDialog.getWindow();
		window.setWindowAnimations(MResource.getIdByName(activity, "style", "main_menu_animstyle"));
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The vertical offset is set to the full display height, with x at 0.
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

		// 设置生效
		menuDialog.onWindowAttributesChanged(wl);

		// 设置点击外围解散
		menuDialog.setCanceledOnTouchOutside(true);
		// The dismiss listener is set after show, and the width is applied again after show, so
		// the dialog window spans the display width.
		menuDialog.show();

		// 关闭时回调
		menuDialog.setOnDismissListener(listener);

		// 使得弹出菜单的长度能匹配到屏幕
		Display d = activity.getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams p = menuDialog.getWindow()
				.getAttributes();
		p.width = d.getWidth();
		menuDialog.getWindow().setAttributes(p);
	}

	public static void popUpTopMenu(View view, View parent, Activity activity) {
		popUpTopMenu(view, parent, activity, null);
	}

	public static void popUpTopMenu(View view, View parent, Activity activity,
			PopupWindow.OnDismissListener listener) {
		// While popWin is held, a second call does nothing, even with a different view or
		// listener.
		if (popWin == null) {
			// Fixed width of MENU_WIDTH pixels with wrapped height; the last argument makes the
			// window non-focusable.
			popWin = new PopupWindow(view,
					MENU_WIDTH, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
			popWin.showAsDropDown(parent,0, 0);

			popWin.setOutsideTouchable(true);
			popWin.setOnDismissListener(listener);
		}
	}
	
	private static final int MENU_WIDTH = 360;
	
	/**
	 * 显示检测新版本窗口
	 * 
	 * @param ctx
	 * @param data
	 * @throws JSONException 
	 */
	public static void showCheckVersionPop(Context ctx, JSONObject data) throws JSONException {
		// The layout is inflated by resource name and shown full screen at the center before its
		// texts are filled.
		View contentView = LayoutInflater.from(ctx).inflate(
				MResource.getIdByName(ctx, "layout", "jar_popwin_layout"), null);
		PopupWindow window = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		// getString throws JSONException if version, modifyInfo or downloadUrl is missing, and by
		// then the window is already showing.
		String version = data.getString("version");
		String modifyInfo = data.getString("modifyInfo");
		final String url = data.getString("downloadUrl");
		((TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "title_text"))).setText("检测到新版本" + version);
		((TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "content_text"))).setText(modifyInfo);
		Button rightButton = (Button) contentView
				.findViewById(MResource.getIdByName(ctx, "id", "right_button"));
		Button leftButton = (Button) contentView.findViewById(MResource.getIdByName(ctx, "id", "left_button"));
		// The right button opens the download URL, and the left one only closes the prompt.
		rightButton.setOnClickListener(new UrlOpenClickListener(window, url, ctx));
		leftButton.setOnClickListener(new DismissClickListener(window));
	}

	public static void showDownloadPop(Context ctx, App app) {
		View contentView = LayoutInflater.from(ctx).inflate(
				MResource.getIdByName(ctx, "layout", "jar_download_popwin_layout"), null);
		PopupWindow window = new PopupWindow(contentView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window.showAtLocation(contentView, Gravity.CENTER, 0, 0);
		((TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "title_text"))).setText("下载" + app.getName());
		((TextView) contentView.findViewById(MResource.getIdByName(ctx, "id", "content_text"))).setText(
				"版本：" + app.getVersion() + "\n更新时间：" + app.getTime() + "\n简介：" + app.getBrief());
		// Both buttons are looked up by id name in the inflated download layout.
		Button positiveButton = (Button) contentView.findViewById(MResource.getIdByName(ctx, "id", "positive_btn"));
		Button negativeButton = (Button) contentView.findViewById(MResource.getIdByName(ctx, "id", "negative_btn"));
		// The positive button opens the app's download URL through DownloadClickListener; the
		// negative button only closes the window.
		positiveButton.setOnClickListener(new DownloadClickListener(window, app, ctx));
		negativeButton.setOnClickListener(new CancelClickListener(window));
	}
}
