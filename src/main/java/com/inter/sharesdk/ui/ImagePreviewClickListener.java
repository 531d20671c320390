/*
 * Handles taps on a web-image thumbnail in the published grid. It opens the larger-image viewer at
 * the thumbnail's grid position, which equals the image's index in urls.
 */
package com.inter.sharesdk.ui;

import android.view.View;

final class ImagePreviewClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;
  private final int position;

  ImagePreviewClickListener(PublishedImageAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    DistributeActivity.openLargerImage(this.adapter.activity, this.position);
  }
}
