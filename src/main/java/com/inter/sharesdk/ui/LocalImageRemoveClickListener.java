/*
 * Removes a local image's entry from the shared GlobarParams lists when its delete button is
 * tapped, then updates the main preview and redraws the grid. The position given is a grid
 * position, not an index into uris.
 */
package com.inter.sharesdk.ui;

import android.view.View;

import com.inter.sharesdk.util.GlobarParams;

final class LocalImageRemoveClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;
  private final int position;

  LocalImageRemoveClickListener(PublishedImageAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    // For example, with 1 url and 2 uris, position 2 removes uris[1], because 2 minus urls.size()
    // gives 1.
    if ((GlobarParams.urls.size() > 0) && (this.position < GlobarParams.urls.size()))
      GlobarParams.urls.remove(this.position);
    else if ((GlobarParams.uris.size() > 0) && (this.position >= GlobarParams.urls.size()))
      GlobarParams.uris.remove(this.position - GlobarParams.urls.size());
    // refresh the main preview with the first remaining image, or clear it
    if ((GlobarParams.urls.size() == 0) && (GlobarParams.uris.size() != 0))
    {
      String path = GlobarParams.uris.get(0).startsWith("file://") ? GlobarParams.uris.get(0) : "file://" + GlobarParams.uris.get(0);
      DistributeActivity.imageLoader.displayImage(path, this.adapter.activity.imageView, DistributeActivity.imageOptions);
    }
    else if ((GlobarParams.urls.size() == 0) && (GlobarParams.uris.size() == 0))
    {
      DistributeActivity.imageLoader.displayImage("", this.adapter.activity.imageView, DistributeActivity.imageOptions);
    }
    // The grid must be redrawn so that each cell's listeners receive positions matching the
    // shortened lists.
    this.adapter.activity.imageAdapter.notifyDataSetChanged();
  }
}
