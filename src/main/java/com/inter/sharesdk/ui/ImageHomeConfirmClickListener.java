/*
 * Listens to the confirm button on the image home screen. Each tap hands the current selection
 * back through the activity's sendResult.
 */
package com.inter.sharesdk.ui;

import android.view.View;

final class ImageHomeConfirmClickListener
  implements View.OnClickListener
{
  final ImageHomeActivity activity;

  ImageHomeConfirmClickListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.sendResult();
  }
}
