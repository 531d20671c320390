package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Opens the preview of the selection, or of all images when nothing is selected.
 */
final class ImageHomeAddClickListener
  implements View.OnClickListener
{
  final ImageHomeActivity activity;

  ImageHomeAddClickListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    ImageHomeActivity.collectImagePaths(this.activity);
  }
}
