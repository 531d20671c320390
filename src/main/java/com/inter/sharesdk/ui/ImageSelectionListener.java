/*
 * Callbacks from the grid's check boxes keep the activity's selectedList and selectNum matching
 * what is checked and show the new count. They also show a toast when the count cap or the file
 * size limit is hit.
 */
package com.inter.sharesdk.ui;

import android.widget.Toast;

import com.inter.sharesdk.adapter.ImageGridViewAdapter;
import com.inter.sharesdk.util.MediaChooserConstants;

final class ImageSelectionListener
  implements ImageGridViewAdapter.CheckBoxTextViewListener
{
  final ImageHomeActivity activity;

  ImageSelectionListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(boolean checked, String url)
  {
    if (this.activity.selectedList != null)
    {
      if (checked)
      {
        this.activity.selectedList.add(url);
        this.activity.selectNum = (1 + this.activity.selectNum);
        ImageHomeActivity.showSelectCount(this.activity, this.activity.selectNum);
      }
      else if (!checked)
      {
        this.activity.selectedList.remove(url);
        this.activity.selectNum = (-1 + this.activity.selectNum);
        // The count is clamped at zero, so an uncheck that arrives while nothing is counted cannot
        // leave a negative count.
        if (this.activity.selectNum < 0)
          this.activity.selectNum = 0;
        ImageHomeActivity.showSelectCount(this.activity, this.activity.selectNum);
      }
      // Called after every check change, once the updated count has been shown.
      this.activity.syncSelectedStatus();
    }
  }

  @Override
  public final void onItemNum(int num)
  {
    // Sets the count straight from the adapter's value, without touching selectedList.
    this.activity.selectNum = num;
  }

  @Override
  public final void onItemNumFull()
  {
    Toast.makeText(this.activity.mContext, "选择数量已达上限", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onItemSizeTooLong()
  {
    Toast.makeText(this.activity.mContext, "文件大小超过  " + MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB + " MB", Toast.LENGTH_SHORT).show();
  }
}
