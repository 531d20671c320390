/*
 * Shows the list of share platforms, lets the user authorize each one and check or uncheck those
 * already authorized, and offers an inline search over the same list. onCreate wires the views and
 * two adapters over shared lists, then loadAppList asks SharePlatform for the list; parseAppList
 * turns the JSON reply into App objects and posts the result to mHandler, and handleMessage
 * updates the views on the main thread. Item clicks either toggle the check state or start an
 * authorization screen whose request code is the app's list position, so onActivityResult can find
 * the app again.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.inter.sharesdk.InterShareApplication;
import com.inter.sharesdk.adapter.AuthListAdapter;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.BaseInfor;
import com.inter.sharesdk.model.Data;
import com.inter.sharesdk.parser.InterShareSdkParser;
import com.inter.sharesdk.util.Constants;
import com.inter.sharesdk.util.Dispatch;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.view.LoadView;
import com.inter.sharesdk.view.TopBar;
import com.inter.sharesdk.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthActivity extends Activity implements Handler.Callback, View.OnClickListener,
		AdapterView.OnItemClickListener {

	LoadView loadView;
	SharePlatform sharePlatform;
	Handler mHandler;
	String userCode;
	int accountId;
	AuthListAdapter adapter;
	private AuthListAdapter searchAdapter;
	/**
	 * Backing list of the main adapter: it is refilled in place, never replaced, so the adapter
	 * keeps seeing the current data.
	 */
	ArrayList allApps;
	ArrayList selectedAppIds;
	/**
	 * Backing list of searchAdapter; it holds the same App objects as allApps, which lets
	 * onItemClick map a search hit back with indexOf.
	 */
	private ArrayList searchResults;
	/**
	 * Static, so one list is shared by every instance and is replaced with a new empty list on
	 * each onCreate.
	 */
	public static ArrayList mSelectedApps;
	ArrayList cachedApps;
	private RelativeLayout appListOutLayout;
	private RelativeLayout searchLab;
	RelativeLayout researchLayout;
	InputMethodManager inputMethodManager;
	private TranslateAnimation searchAnimation;
	private TranslateAnimation cancelAnimation;
	private AppUpdateReceiver appListReceiver;

	private InterShareApplication app;
	private ImageView deleteButton;
	private TextView cancelButton;
	private TopBar topBar;
	EditText inputText;
	private ListView searchListView;
	private XListView listView;
	Activity activity;

	private BaseInfor baseInfor;

	/**
	 * The listener is handed this activity; the reply is expected to reach mHandler, so the
	 * handler, lists and adapters must exist before this runs.
	 */
	final void loadAppList() {
		sharePlatform.getShareAppListNew(userCode, accountId,
				new AppListListener(this));
	}

	/**
	 * True only when at least one activity resolves the intent; a null context or intent gives
	 * false without querying.
	 */
	public static boolean canResponseIntent(Context context, Intent intent) {
		boolean canUse = false;

		if (context != null && intent != null) {

			List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent, 0);

			if (null != list && !list.isEmpty()) {
				canUse = true;
			}

		}

		return canUse;

	}

	/**
	 * An errcode above zero with a non-empty appList posts SUCCESS with the parsed apps; an empty
	 * or missing array posts NODATA; errcode zero or below, or malformed JSON, posts NONETWORK.
	 */
	protected void parseAppList(String json) {

		try {
			JSONObject obj = new JSONObject(json);
			int errcode = obj.optInt("errcode");
			if (errcode > 0) {

				JSONArray appListJsonArray = obj.optJSONArray("appList");
				if (appListJsonArray != null && appListJsonArray.length() > 0) {

					ArrayList apps = new ArrayList();

					for (int i = 0; i < appListJsonArray.length(); i++) {

						App app = new App(appListJsonArray.optJSONObject(i));

						apps.add(app);

					}

					// Results go through the handler so that view updates in handleMessage run on
					// the looper thread the handler was created on in onCreate.
					Message msg = mHandler.obtainMessage();
					msg.what = Data.SUCCESS;
					msg.obj = apps;
					mHandler.sendMessage(msg);

				} else {
					mHandler.sendEmptyMessage(Data.NODATA);
				}

			} else {
				mHandler.sendEmptyMessage(Data.NONETWORK);
			}

		} catch (JSONException e) {
			mHandler.sendEmptyMessage(Data.NONETWORK);
		}

	}

	/**
	 * A null or empty name is never reported as installed; any other name counts as installed when
	 * the package manager finds it.
	 */
	public boolean checkPackage(String packageName) {

		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			PackageInfo obj = activity.getPackageManager().getPackageInfo(
					packageName, 0);
			
			return obj == null ? false : true;
		} catch (NameNotFoundException e) {
			// QQ and Qzone count as installed if the other one is
			if (packageName
					.equals(Constants.QQ)) {
				
				try {
					activity.getPackageManager().getPackageInfo(Constants.QQZONE, 0);
				}catch (NameNotFoundException f) {
					return false;
				}
			} else if (packageName.equals(Constants.QQZONE)) {
				
				try {
					activity.getPackageManager().getPackageInfo(Constants.QQ, 0);
				}catch (NameNotFoundException f) {
					return false;
				}
			} else {
				return false;
			}
		}
		
		// Reached only when the partner package of QQ or Qzone was found.
		return true;
	}

	/**
	 * Matching is a plain, case-sensitive substring test on the app name, so "QQ" matches any name
	 * containing "QQ". With no matches the list is hidden and searchResults keeps its earlier
	 * contents.
	 */
	protected void filterInput(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			ArrayList temps = new ArrayList();

			for (int i = 0; i < allApps.size(); i++) {
				App app = (App) allApps.get(i);
				if (app.getName().contains(keyword)) {
					temps.add(app);
				}
			}

			if (temps.size() > 0) {
				searchListView.setVisibility(View.VISIBLE);
				searchResults.clear();
				searchResults.addAll(temps);
				searchAdapter.notifyDataSetChanged();
			} else {
				searchListView.setVisibility(View.GONE);
			}

		} else {
			searchListView.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		// NONETWORK shows a retry view bound to an AuthClickListener; SUCCESS with a null or empty
		// list falls back to the no-data view.
		switch (msg.what) {
		case Data.NODATA:
			loadView.showNodataView();
			break;
		case Data.NONETWORK:
			loadView.noNetWork(new AuthClickListener(this));
			break;

		case Data.SUCCESS:
			ArrayList apps = (ArrayList) msg.obj;

			if (apps == null || apps.size() <= 0) {
				loadView.showNodataView();
			} else {
				allApps.clear();
				allApps.addAll(apps);

				adapter.notifyDataSetChanged();
				loadView.close();
			}

			break;
		default:
			break;
		}
		// Returning true marks every message as handled by this callback.
		return true;
	}

	@Override
	protected void onActivityResult(int position, int oAuthId, Intent data) {

		if (oAuthId > 0) {
			App app = (App) allApps.get(position);

			app.setIsOAuth(1);
			app.setCheckStatus(1);
			adapter.notifyDataSetChanged();
			researchLayout.setVisibility(View.GONE);
			Log.i("System.out", "oAuthId: " + oAuthId);
		} else if (oAuthId < 0) {
			System.out.println("授权失败");
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(MResource.getIdByName(this,
				"anim", "jar_back_incoming_slide"), MResource.getIdByName(
				this, "anim", "jar_back_outgoing_slide"));
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		// View ids come from MResource by name, so they are looked up on each click rather than
		// matched against switch constants.
		if (id == MResource.getIdByName(this, "id", "search_lab")) {
			// Slides the list container up by 8% of the parent height over 500 ms; fillAfter keeps
			// it at the shifted spot when the animation ends.
			searchAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, -0.08f);

			searchAnimation.setDuration(500);
			searchAnimation.setFillAfter(true);
			appListOutLayout.startAnimation(searchAnimation);
			searchAnimation.setAnimationListener(new AuthAnimationListener(this));
		} else if (id == MResource.getIdByName(this, "id", "cancel")) {
			// Runs the reverse move from -8% back to 0 and hides the keyboard tied to the search
			// layout's window.
			researchLayout.setVisibility(View.GONE);
			cancelAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, -0.08f,
					Animation.RELATIVE_TO_PARENT, 0.0f);
			cancelAnimation.setDuration(500);
			cancelAnimation.setFillAfter(true);
			appListOutLayout.startAnimation(cancelAnimation);
			inputMethodManager.hideSoftInputFromWindow(
					researchLayout.getWindowToken(), 0);

		} else if (id == MResource.getIdByName(this, "id", "delete")) {
			inputText.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(this,
				"layout", "jar_share_auth_layout"));
		this.activity = this;
		// The parsed base information is stored in the application singleton before any platform
		// request is made.
		this.baseInfor = InterShareSdkParser.parse(activity);

		app = InterShareApplication.getInstance();
		app.setBaseInfor(baseInfor);
		userCode = getIntent().getStringExtra("userCode");
		accountId = getIntent().getIntExtra("accountId", 0);

		sharePlatform = new SharePlatform();
		mHandler = new Handler(this);
		// The lists are created before the adapters so each adapter wraps the same instance that
		// later clear and addAll calls refill.
		allApps = new ArrayList();
		selectedAppIds = new ArrayList();
		searchResults = new ArrayList();
		mSelectedApps = new ArrayList();
		cachedApps = new ArrayList();
		
		inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

		inputText = ((EditText) findViewById(MResource.getIdByName(
				this, "id", "inputText")));

		inputText.addTextChangedListener(new AuthSearchWatcher(this));

		deleteButton = ((ImageView) findViewById(MResource.getIdByName(
				this, "id", "delete")));
		deleteButton.setOnClickListener(this);

		cancelButton = ((TextView) findViewById(MResource.getIdByName(
				this, "id", "cancel")));
		cancelButton.setOnClickListener(this);
		searchListView = ((ListView) findViewById(MResource.getIdByName(
				this, "id", "searchListView")));
		
		loadView = ((LoadView) findViewById(MResource.getIdByName(
				this, "id", "loadView")));

		searchLab = ((RelativeLayout) findViewById(MResource.getIdByName(
				this, "id", "search_lab")));
		searchLab.setOnClickListener(this);
		researchLayout = ((RelativeLayout) findViewById(MResource
				.getIdByName(this, "id", "research")));
		appListOutLayout = ((RelativeLayout) findViewById(MResource
				.getIdByName(this, "id", "applistout")));
		topBar = ((TopBar) findViewById(MResource.getIdByName(
				this, "id", "topbar")));
		topBar.setTopBar(MResource.getIdByName(this, "drawable",
				"jar_topbar_back_nor"), "分享平台", "完成", new AuthTopBarListener(this));
		listView = ((XListView) findViewById(MResource.getIdByName(
				this, "id", "mylistview")));
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		adapter = new AuthListAdapter(activity,
				allApps);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		searchAdapter = new AuthListAdapter(activity,
				searchResults);
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(this);

		// Starts loading only after the handler, adapters and loadView are ready, since the reply
		// updates all of them.
		loadAppList();

		// Reloads are triggered by a broadcast with the UPDATELIST action; the receiver is
		// unregistered in onDestroy.
		appListReceiver = new AppUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.UPDATELIST);
		registerReceiver(appListReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy");
		super.onDestroy();
		if (appListReceiver != null)
			unregisterReceiver(appListReceiver);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		App app;
		if (parent instanceof XListView) {
			// XListView positions include its header rows, so the header count is subtracted to
			// index allApps; with one header, a click at 3 reads allApps[2].
			position = position - listView.getHeaderViewsCount();
			app = (App) allApps.get(position);

		} else {
			app = (App) searchResults.get(position);
			// A result of -1 means the clicked object is no longer in allApps, for example after a
			// reload, and the click is ignored.
			position = allApps.indexOf(app);
			System.out.println("position: " + position);
			if (position == -1) {
				return;
			}
		}

		if (app.getIsOAuth() > 0) {
			if (app.getCheckStatus() == 0) {
				app.setCheckStatus(1);
			} else {
				app.setCheckStatus(0);
			}
			// The id is appended on each toggle, whether the app becomes checked or unchecked.
			selectedAppIds.add(app.getAppId());
			adapter.notifyDataSetChanged();
			searchAdapter.notifyDataSetChanged();
		} else {
			String packageName = app.getPackageName();
			String localOAuthURL = app.getLocalOAuthURL();
			// Three routes: installed app with a local OAuth URL uses the custom oauth action,
			// installed app without one goes through Dispatch, and otherwise a WebViewActivity
			// authorizes over the web; each passes the position on.
			if (checkPackage(packageName)
					&& !TextUtils.isEmpty(localOAuthURL)) {

				
				Intent mIntent = new Intent("com.inter.action.oauth");
				mIntent.setData(Uri.parse(app.getLocalOAuthURL()));
				mIntent.putExtra("url", app.getLocalOAuthURL());
				// Without a matching activity, startActivityForResult would throw, so a toast is
				// shown instead.
				if(canResponseIntent(activity,mIntent)){
					startActivityForResult(mIntent, position);
				}else{
					Toast.makeText(activity, "暂不支持",
							Toast.LENGTH_SHORT).show();
				}
				
			} else if(checkPackage(packageName)){
				Dispatch.dispatchAgainstPackageName(activity, app, position);
				
			} else{
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("oAuthAppId", app.getAppId());
				intent.putExtra("userCode", userCode);
				// accountId is sent as a String here, while this activity reads its own accountId
				// as an int extra.
				intent.putExtra("accountId", accountId + "");
				startActivityForResult(intent, position);
			}

		}

	}


}
