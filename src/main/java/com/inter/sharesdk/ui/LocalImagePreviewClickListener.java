package com.inter.sharesdk.ui;

import android.view.View;

/**
 * Opens the preview at this cell's combined grid position, not its index in uris.
 */
final class LocalImagePreviewClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;
  private final int position;

  LocalImagePreviewClickListener(PublishedImageAdapter paramPublishedImageAdapter, int paramInt)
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
