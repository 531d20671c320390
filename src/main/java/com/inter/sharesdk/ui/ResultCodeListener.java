/*
 * Handles the reply to a share request. Only a positive errcode in the parsed JSON sends
 * SUCCESS_SHARE to the activity's handler, and a reply that cannot be parsed sends FAILED_SHARE.
 */
package com.inter.sharesdk.ui;

import android.os.Message;
import android.util.Log;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.Data;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class ResultCodeListener
  implements RequestListener
{
  final DistributeActivity activity;

  ResultCodeListener(DistributeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onComplete(String response)
  {
    try
    {
      JSONObject result = new JSONObject(response);
      int errcode = result.optInt("errcode");
      // A zero or negative errcode, or a missing one (optInt then gives 0), sends no message.
      if (errcode > 0)
      {
        Message msg = this.activity.mHandler.obtainMessage();
        msg.what = Data.SUCCESS_SHARE;
        this.activity.mHandler.sendMessage(msg);
      }
    }
    catch (JSONException e)
    {
      this.activity.mHandler.sendEmptyMessage(Data.FAILED_SHARE);
      e.printStackTrace();
    }
  }

  /**
   * Failures reported through onError or onIOException are only logged, and the handler receives
   * nothing.
   */
  @Override
  public final void onError(InterException e)
  {
    Log.e("Exception", e.toString());
  }

  @Override
  public final void onIOException(IOException e)
  {
    Log.e("Exception", e.toString());
  }
}
