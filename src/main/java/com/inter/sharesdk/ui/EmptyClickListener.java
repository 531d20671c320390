/*
 * Click listener for the image home screen whose onClick does nothing, so taps on its view are
 * ignored.
 */
package com.inter.sharesdk.ui;

import android.view.View;

final class EmptyClickListener
  implements View.OnClickListener
{
  final ImageHomeActivity activity;

  EmptyClickListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
  }
}
