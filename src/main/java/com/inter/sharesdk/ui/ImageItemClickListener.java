/*
 * A grid tap keeps three things in step: the tapped MediaModel's status, the activity's
 * selectedList and selectNum. It then pushes the new count to the adapter; in single-choice mode
 * it returns the result straight away.
 */
package com.inter.sharesdk.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.inter.sharesdk.adapter.ImageGridViewAdapter;
import com.inter.sharesdk.model.MediaModel;
import com.inter.sharesdk.util.MediaChooserConstants;

import java.io.File;

/**
 * Toggles selection of the tapped image. In preview mode with multiple choice, the tap only opens
 * the preview from the tapped image and nothing is selected.
 */
final class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ImageHomeActivity activity;

  ImageItemClickListener(ImageHomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    ImageGridViewAdapter adapter = (ImageGridViewAdapter)parent.getAdapter();
    MediaModel model = adapter.getItem(position);
    if ((this.activity.isCanPreview) && (!this.activity.isSingleChoiceMode()))
    {
      this.activity.buildUrlArray(position);
      return;
    }
    // size and count limits only apply when selecting
    if (!model.status)
    {
      // A nonzero result from the size check is taken to mean the file is over the MB limit, and
      // the tap is rejected before any state changes.
      if (MediaChooserConstants.ChekcMediaFileSize(new File(model.url), false) != 0L)
      {
        Toast.makeText(this.activity.mContext, "文件大小超过  " + MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB + " MB", Toast.LENGTH_SHORT).show();
        return;
      }
      // Adding is refused once selectNum equals maxNum; deselecting never passes through this
      // check.
      if (this.activity.maxNum == this.activity.selectNum)
      {
        Toast.makeText(this.activity.mContext, "总共最多选" + this.activity.maxNum + "张照片", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    // The status is flipped and the grid redrawn first, and then the new state is copied into
    // selectedList and selectNum.
    model.status = !model.status;
    adapter.notifyDataSetChanged();
    if (model.status)
    {
      this.activity.selectedList.add(model.url);
      this.activity.selectNum = (1 + this.activity.selectNum);
    }
    else
    {
      this.activity.selectedList.remove(model.url.trim());
      this.activity.selectNum = (-1 + this.activity.selectNum);
    }
    adapter.setSelectNum(this.activity.selectNum);
    // In single-choice mode the result is sent straight after the toggle, even when the tap
    // cleared the selection.
    if (this.activity.isSingleChoiceMode())
      this.activity.sendResult();
  }
}
