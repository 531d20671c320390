/*
 * Handles the top bar of the larger-image viewer. The left button closes the viewer, and the right
 * button deletes the image on the current page from the shared lists.
 */
package com.inter.sharesdk.ui;

import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.view.TopBar;

final class LargerImageTopBarListener
  implements TopBar.TopbarOnclickListener
{
  final LargerImageAcitiviy activity;

  LargerImageTopBarListener(LargerImageAcitiviy activity)
  {
    this.activity = activity;
  }

  @Override
  public final void topLeftOnclick()
  {
    this.activity.finish();
  }

  @Override
  public final void topRightOnclick()
  {
    // The current page index is mapped the same way as grid positions: urls first, then uris
    // offset by urls.size().
    int position = this.activity.viewPager.getCurrentItem();
    if ((GlobarParams.urls.size() > 0) || (GlobarParams.uris.size() > 0))
    {
      if ((GlobarParams.urls.size() > 0) && (position < GlobarParams.urls.size()))
        GlobarParams.urls.remove(position);
      else if ((GlobarParams.uris.size() > 0) && (position >= GlobarParams.urls.size()))
        GlobarParams.uris.remove(position - GlobarParams.urls.size());
      // close the viewer once the last image is gone
      if (GlobarParams.urls.size() + GlobarParams.uris.size() == 0)
      {
        this.activity.finish();
      }
      else
      {
        // Setting the adapter again rebuilds the pages from the shortened lists, and the page
        // title is refreshed afterwards.
        this.activity.pagerAdapter.setData(GlobarParams.urls, GlobarParams.uris);
        this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
        LargerImageAcitiviy.updatePageTitle(this.activity);
      }
    }
  }
}
