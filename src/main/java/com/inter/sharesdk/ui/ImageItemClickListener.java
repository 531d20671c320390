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

  ImageItemClickListener(ImageHomeActivity paramImageHomeActivity)
  {
    this.activity = paramImageHomeActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ImageGridViewAdapter localImageGridViewAdapter = (ImageGridViewAdapter)paramAdapterView.getAdapter();
    MediaModel localMediaModel = localImageGridViewAdapter.getItem(paramInt);
    if ((this.activity.isCanPreview) && (!this.activity.isSingleChoiceMode()))
    {
      this.activity.buildUrlArray(paramInt);
      return;
    }
    // size and count limits only apply when selecting
    if (!localMediaModel.status)
    {
      // Any non-zero result means the file exceeds the size limit.
      if (MediaChooserConstants.ChekcMediaFileSize(new File(localMediaModel.url.toString()), false) != 0L)
      {
        Toast.makeText(this.activity.mContext, "文件大小超过  " + MediaChooserConstants.SELECTED_IMAGE_SIZE_IN_MB + " MB", Toast.LENGTH_SHORT).show();
        return;
      }
      // Equality is checked, so selectNum must never skip past maxNum.
      if (this.activity.maxNum == this.activity.selectNum)
      {
        Toast.makeText(this.activity.mContext, "总共最多选" + this.activity.maxNum + "张照片", Toast.LENGTH_SHORT).show();
        return;
      }
    }
    localMediaModel.status = !localMediaModel.status;
    localImageGridViewAdapter.notifyDataSetChanged();
    if (localMediaModel.status)
    {
      this.activity.selectedList.add(localMediaModel.url.toString());
      this.activity.selectNum = (1 + this.activity.selectNum);
    }
    else
    {
      // Trimmed here but not when added, so a url with surrounding spaces is never removed from
      // the list.
      this.activity.selectedList.remove(localMediaModel.url.toString().trim());
      this.activity.selectNum = (-1 + this.activity.selectNum);
    }
    localImageGridViewAdapter.setSelectNum(this.activity.selectNum);
    if (this.activity.isSingleChoiceMode())
      this.activity.sendResult();
  }
}
