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

  AppListCallback(DistributeActivity paramDistributeActivity)
  {
    this.activity = paramDistributeActivity;
  }

  @Override
  public final void onComplete(String paramString)
  {
    try
    {
      // A fresh list per response, so a second call never appends to the previous result.
      this.appList = new ArrayList();
      if (paramString == null)
        throw new JSONException("no reply");
      JSONObject localJSONObject = new JSONObject(paramString);
      // A missing errcode reads as 0, so only negative codes count as failure.
      if (localJSONObject.optInt("errcode") < 0)
      {
        this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
        return;
      }
      JSONArray localJSONArray = localJSONObject.optJSONArray("appList");
      // optJSONArray returns null when "appList" is absent, which counts as an empty list.
      if (localJSONArray == null || localJSONArray.length() == 0)
      {
        this.activity.mHandler.sendEmptyMessage(Data.NODATA);
        return;
      }
      for (int i = 0; ; i++)
      {
        int j = localJSONArray.length();
        if (i >= j)
          break;
        App localApp = new App(localJSONArray.optJSONObject(i));
        // Every parsed app starts out checked.
        localApp.setCheckStatus(1);
        this.appList.add(localApp);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
      return;
    }
    // hand the parsed app list to the activity's handler
    Message localMessage = this.activity.mHandler.obtainMessage();
    localMessage.what = Data.SUCCESS;
    localMessage.obj = this.appList;
    this.appList.size();
    this.activity.mHandler.sendMessage(localMessage);
  }

  @Override
  public final void onError(InterException paramInterException)
  {
    this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
  }

  @Override
  public final void onIOException(IOException paramIOException)
  {
    this.activity.mHandler.sendEmptyMessage(Data.NONETWORK);
  }
}
