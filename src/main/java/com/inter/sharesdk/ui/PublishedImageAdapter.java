/*
 * Grid adapter for the images chosen for sharing: web urls come first, then local uris, and an add
 * button always closes the grid. Every getView call builds a new cell, with remove and preview
 * listeners bound to that position, so notifyDataSetChanged after a removal renumbers them all.
 * setImages must run before the grid first calls getCount, because both lists are read there.
 */
package com.inter.sharesdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.inter.sharesdk.util.DensityUtil;
import com.inter.sharesdk.util.MResource;

import java.util.List;

final class PublishedImageAdapter extends BaseAdapter
{
  private List localUrls;
  private List localUris;
  final DistributeActivity activity;
  private AbsListView.LayoutParams itemLayoutParams;
  private RelativeLayout.LayoutParams imageLayoutParams;

  public PublishedImageAdapter(DistributeActivity activity)
  {
    this.activity = activity;
    // Thumbnail cells and the add button are all 70dp squares, converted to pixels once when the
    // adapter is created.
    this.itemLayoutParams = new AbsListView.LayoutParams(DensityUtil.dip2px(activity.activity, 70.0F), DensityUtil.dip2px(activity.activity, 70.0F));
    this.imageLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity.activity, 70.0F), DensityUtil.dip2px(activity.activity, 70.0F));
  }

  private Button createAddButton()
  {
    Button button = new Button(this.activity.activity);
    button.setLayoutParams(this.itemLayoutParams);
    button.setId(100);
    button.setText("添加");
    button.setOnClickListener(new AddImageClickListener(this));
    button.setBackgroundResource(MResource.getIdByName(this.activity.activity, "drawable", "jar_photo_btn_add_click"));
    return button;
  }

  /**
   * The given list references are kept rather than copies, so counts and cells follow later
   * changes to those lists after notifyDataSetChanged.
   */
  public final void setImages(List urls, List uris)
  {
    this.localUrls = urls;
    this.localUris = uris;
  }

  // one extra cell for the add button
  @Override
  public final int getCount()
  {
    // For example, 2 urls and 1 uri give 4 cells: positions 0 and 1 are web images, 2 is local and
    // 3 is the add button.
    return this.localUrls.size() + this.localUris.size() + 1;
  }

  @Override
  public final Object getItem(int position)
  {
    // No item object is exposed; each cell is built from the lists by its position.
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // convertView is never reused, so each call inflates or builds a new view.
    View view = null;
    // With both lists empty, getCount is 1, and that single cell is the add button.
    if (this.localUrls.size() + this.localUris.size() == 0)
    {
      view = createAddButton();
    }
    else if (position < this.localUrls.size())
    {
      view = View.inflate(this.activity, MResource.getIdByName(this.activity, "layout", "jar_item_published_grida"), null);
      ImageView imageView = (ImageView)view.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_image"));
      Button removeButton = (Button)view.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_bt"));
      removeButton.setOnClickListener(new ImageRemoveClickListener(this, position));
      imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
      imageView.setLayoutParams(this.imageLayoutParams);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setId(position);
      // Web urls are trimmed and passed to the image loader unchanged.
      DistributeActivity.imageLoader.displayImage(((String)this.localUrls.get(position)).trim(), imageView, DistributeActivity.imageOptions);
    }
    else if ((position >= this.localUrls.size()) && (position < this.localUrls.size() + this.localUris.size()))
    {
      view = View.inflate(this.activity, MResource.getIdByName(this.activity, "layout", "jar_item_published_grida"), null);
      ImageView imageView = (ImageView)view.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_image"));
      Button removeButton = (Button)view.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_bt"));
      removeButton.setOnClickListener(new LocalImageRemoveClickListener(this, position));
      imageView.setOnClickListener(new LocalImagePreviewClickListener(this, position));
      // Local entries are indexed by position minus urls.size(); with 2 urls, position 3 reads
      // uris[1].
      String str = (String)this.localUris.get(position - this.localUrls.size());
      String strPath = str.trim();
      imageView.setLayoutParams(this.imageLayoutParams);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setId(position);
      // local images are loaded through a file:// uri
      String path = strPath.startsWith("file://") ? strPath : "file://" + strPath;
      DistributeActivity.imageLoader.displayImage(path, imageView, DistributeActivity.imageOptions);
    }
    else if (position == this.localUrls.size() + this.localUris.size())
    {
      view = createAddButton();
    }
    return view;
  }
}
