/*
 * One gallery picture: its file path, whether it is selected, and its zero-based place in the
 * selection order.
 */
package com.inter.sharesdk.model;

/**
 * 图库中的一张图片：路径、是否选中及其选中序号
 */
public class MediaModel {
	public String url;
	public boolean status;
	public int position;

	public MediaModel(String url, boolean status) {
		this.url = url;
		this.status = status;
	}
}
