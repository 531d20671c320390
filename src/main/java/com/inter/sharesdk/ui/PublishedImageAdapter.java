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

/**
 * Grid of remote images (localUrls), then local images (localUris), then one add button. setImages
 * must run before the grid asks for its count.
 */
final class PublishedImageAdapter extends BaseAdapter
{
  private List localUrls;
  private List localUris;
  final DistributeActivity activity;
  private AbsListView.LayoutParams itemLayoutParams;
  private RelativeLayout.LayoutParams imageLayoutParams;

  public PublishedImageAdapter(DistributeActivity paramDistributeActivity)
  {
    this.activity = paramDistributeActivity;
    // 70dp squares in pixels, so cells keep the same physical size on every screen density.
    this.itemLayoutParams = new AbsListView.LayoutParams(DensityUtil.dip2px(paramDistributeActivity.activity, 70.0F), DensityUtil.dip2px(paramDistributeActivity.activity, 70.0F));
    this.imageLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(paramDistributeActivity.activity, 70.0F), DensityUtil.dip2px(paramDistributeActivity.activity, 70.0F));
  }

  private Button createAddButton()
  {
    Button localButton = new Button(this.activity.activity);
    localButton.setLayoutParams(this.itemLayoutParams);
    // A fixed id, distinct from image cells, which use their own position as id.
    localButton.setId(100);
    localButton.setText("添加");
    localButton.setOnClickListener(new AddImageClickListener(this));
    localButton.setBackgroundResource(MResource.getIdByName(this.activity.activity, "drawable", "jar_photo_btn_add_click"));
    return localButton;
  }

  public final void setImages(List paramList1, List paramList2)
  {
    this.localUrls = paramList1;
    this.localUris = paramList2;
  }

  // one extra cell for the add button
  @Override
  public final int getCount()
  {
    return this.localUrls.size() + this.localUris.size() + 1;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Items are not exposed through the adapter; cells read the lists directly.
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Views are never recycled; every call inflates a new cell.
    View localObject = null;
    // With no images, every position shows the add button.
    if (this.localUrls.size() + this.localUris.size() == 0)
    {
      localObject = createAddButton();
    }
    else if (paramInt < this.localUrls.size())
    {
      localObject = View.inflate(this.activity, MResource.getIdByName(this.activity, "layout", "jar_item_published_grida"), null);
      ImageView localImageView3 = (ImageView)localObject.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_image"));
      Button localButton2 = (Button)localObject.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_bt"));
      localButton2.setOnClickListener(new ImageRemoveClickListener(this, paramInt));
      localImageView3.setOnClickListener(new ImagePreviewClickListener(this, paramInt));
      localImageView3.setLayoutParams(this.imageLayoutParams);
      localImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localImageView3.setId(paramInt);
      DistributeActivity.imageLoader.displayImage(((String)this.localUrls.get(paramInt)).trim(), localImageView3, DistributeActivity.imageOptions);
    }
    else if ((paramInt >= this.localUrls.size()) && (paramInt < this.localUrls.size() + this.localUris.size()))
    {
      localObject = View.inflate(this.activity, MResource.getIdByName(this.activity, "layout", "jar_item_published_grida"), null);
      ImageView localImageView2 = (ImageView)localObject.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_image"));
      Button localButton1 = (Button)localObject.findViewById(MResource.getIdByName(this.activity, "id", "item_grida_bt"));
      localButton1.setOnClickListener(new LocalImageRemoveClickListener(this, paramInt));
      localImageView2.setOnClickListener(new LocalImagePreviewClickListener(this, paramInt));
      // Local positions are offset by the number of remote images. For example, with 2 urls,
      // position 3 is uris[1].
      String str = (String)this.localUris.get(paramInt - this.localUrls.size());
      String strPath = str.toString().trim();
      localImageView2.setLayoutParams(this.imageLayoutParams);
      localImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localImageView2.setId(paramInt);
      // local images are loaded through a file:// uri
      String path = strPath.startsWith("file://") ? strPath : "file://" + strPath;
      DistributeActivity.imageLoader.displayImage(path, localImageView2, DistributeActivity.imageOptions);
    }
    else if (paramInt == this.localUrls.size() + this.localUris.size())
    {
      localObject = createAddButton();
    }
    return localObject;
  }
}
