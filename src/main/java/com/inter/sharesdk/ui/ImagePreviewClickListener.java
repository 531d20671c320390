package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Opens the preview at this cell's grid position, which counts remote images first.
 */
final class ImagePreviewClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;
  private final int position;

  ImagePreviewClickListener(PublishedImageAdapter paramPublishedImageAdapter, int paramInt)
  {
    this.adapter = paramPublishedImageAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    DistributeActivity.openLargerImage(this.adapter.activity, this.position);
  }
}
