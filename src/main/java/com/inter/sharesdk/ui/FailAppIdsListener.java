package com.inter.sharesdk.ui;

import android.os.Message;
import android.util.Log;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.Data;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only a positive errcode is reported (1018); zero or negative codes send nothing. Unparsable JSON
 * sends 1019, and transport errors are only logged.
 */
final class FailAppIdsListener
  implements RequestListener
{
  final DistributeActivity activity;

  FailAppIdsListener(DistributeActivity paramDistributeActivity)
  {
    this.activity = paramDistributeActivity;
  }

  @Override
  public final void onComplete(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("errcode");
      // The value is read but not used.
      localJSONObject.optString("failAppIds");
      if (i > 0)
      {
        Message localMessage = this.activity.mHandler.obtainMessage();
        localMessage.what = Data.SUCCESS_SHARE;
        this.activity.mHandler.sendMessage(localMessage);
      }
    }
    catch (JSONException localJSONException)
    {
      this.activity.mHandler.sendEmptyMessage(Data.FAILED_SHARE);
      localJSONException.printStackTrace();
    }
  }

  @Override
  public final void onError(InterException paramInterException)
  {
    Log.e("Exception", paramInterException.toString());
  }

  @Override
  public final void onIOException(IOException paramIOException)
  {
    Log.e("Exception", paramIOException.toString());
  }
}
