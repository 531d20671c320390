package com.inter.sharesdk.ui;

public abstract interface ImageHomeActivity$OnImageSelectedListener
{
  public abstract void onImageSelected(int selectedCount);
}
