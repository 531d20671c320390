/*
 * Handles taps on the add cell of the published-image grid. It opens the picture menu unless the
 * web and local image lists already hold three images between them.
 */
package com.inter.sharesdk.ui;

import android.view.View;

import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.util.ToastUtil;

final class AddImageClickListener
  implements View.OnClickListener
{
  final PublishedImageAdapter adapter;

  AddImageClickListener(PublishedImageAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // The check is for exactly 3, so a combined count already above 3 would not block the menu.
    if (GlobarParams.urls.size() + GlobarParams.uris.size() == 3)
    {
      ToastUtil.shortT(this.adapter.activity.activity, "一次最多只能分享3张图片");
      return;
    }
    DistributeActivity.showPictureMenu(this.adapter.activity);
  }
}
