package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Each tap flips the top bar between GONE (8) and VISIBLE (0); canPreview tracks which state it is
 * in.
 */
final class ToggleBarClickListener
  implements View.OnClickListener
{
  final LargerImageAcitiviy activity;

  ToggleBarClickListener(LargerImageAcitiviy paramLargerImageAcitiviy)
  {
    this.activity = paramLargerImageAcitiviy;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.canPreview)
    {
      this.activity.topBar.setVisibility(8);
      this.activity.canPreview = false;
      return;
    }
    this.activity.topBar.setVisibility(0);
    this.activity.canPreview = true;
  }
}
