package com.inter.sharesdk.ui;

import android.os.Message;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.Data;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the app-list response and reports to the activity's handler: 1003 for any failure (no
 * reply at all too), 1002 for a missing or empty list, 1007 with the parsed list otherwise.
 */
final class AppListCallback
  implements RequestListener
{
  private ArrayList appList;
  final DistributeActivity activity;

  AppListCallback(DistributeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onComplete(String response)
  {
    try
    {
      // A fresh list per response, so a second call never appends to the previous result.
      this.appList = new ArrayList();
      if (response == null)
        throw new JSONException("no reply");
      JSONObject result = new JSONObject(response);
      // A missing errcode reads as 0, so only negative codes count as failure.
      if (result.optInt("errcode") < 0)
      {
        this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
        return;
      }
      JSONArray appListJsonArray = result.optJSONArray("appList");
      // optJSONArray returns null when "appList" is absent, which counts as an empty list.
      if (appListJsonArray == null || appListJsonArray.length() == 0)
      {
        this.activity.mHandler.sendEmptyMessage(Data.NODATA);
        return;
      }
      for (int i = 0; i < appListJsonArray.length(); i++)
      {
        App app = new App(appListJsonArray.optJSONObject(i));
        // Every parsed app starts out checked.
        app.setCheckStatus(1);
        this.appList.add(app);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
      return;
    }
    // hand the parsed app list to the activity's handler
    Message msg = this.activity.mHandler.obtainMessage();
    msg.what = Data.SUCCESS;
    msg.obj = this.appList;
    this.activity.mHandler.sendMessage(msg);
  }

  @Override
  public final void onError(InterException e)
  {
    this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
  }

  @Override
  public final void onIOException(IOException e)
  {
    this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
  }
}
