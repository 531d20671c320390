package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Each tap flips the top bar between GONE and VISIBLE; canPreview tracks which state it is in.
 */
final class ToggleBarClickListener
  implements View.OnClickListener
{
  final LargerImageAcitiviy activity;

  ToggleBarClickListener(LargerImageAcitiviy activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.canPreview)
    {
      this.activity.topBar.setVisibility(View.GONE);
      this.activity.canPreview = false;
      return;
    }
    this.activity.topBar.setVisibility(View.VISIBLE);
    this.activity.canPreview = true;
  }
}
