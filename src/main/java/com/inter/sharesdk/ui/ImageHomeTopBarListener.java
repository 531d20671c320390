/*
 * Handles the top bar of the image home screen. The left button empties the selection and closes
 * the screen, and the right button returns the selection through sendResult.
 */
package com.inter.sharesdk.ui;

import com.inter.sharesdk.view.TopBar;

final class ImageHomeTopBarListener
  implements TopBar.TopbarOnclickListener
{
  final ImageHomeActivity activity;

  ImageHomeTopBarListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void topLeftOnclick()
  {
    this.activity.selectedList.clear();
    this.activity.finish();
  }

  @Override
  public final void topRightOnclick()
  {
    this.activity.sendResult();
  }
}
