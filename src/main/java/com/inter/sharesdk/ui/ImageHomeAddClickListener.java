package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Forwards the click to the activity's handleAddClick.
 */
final class ImageHomeAddClickListener
  implements View.OnClickListener
{
  final ImageHomeActivity activity;

  ImageHomeAddClickListener(ImageHomeActivity paramImageHomeActivity)
  {
    this.activity = paramImageHomeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.handleAddClick();
  }
}
