/*
 * Handles taps on a local-image thumbnail. It opens the larger-image viewer at the grid position,
 * which counts the urls before it rather than the image's uris index.
 */
package com.inter.sharesdk.ui;

import android.view.View;

final class LocalImagePreviewClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;
  private final int position;

  LocalImagePreviewClickListener(PublishedImageAdapter adapter, int position)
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
