/*
 * Serializable set of values for one share: account id, user code, and the content fields title,
 * content, image, comment and source URL.
 */
package com.inter.sharesdk.model;

import java.io.Serializable;

public class ShareParams implements Serializable{
	private int accountId;
	private String content;
	private String img;
	private String title;
	private String userCode;
	private String comment;
	private String sourceUrl;
	
	/**
	 * Resets the five content fields to empty strings rather than null but leaves accountId and
	 * userCode, so the object can be reused for another share by the same account.
	 */
	public void clearInfo(){
		img = "";
		content = "";
		comment = "";
		sourceUrl ="";
		title = "";
	}
	
	public int getAccountId() {
		return accountId;
	}
	public String getComment() {
		return comment;
	}
	public String getContent() {
		return content;
	}
	public String getImg() {
		return img;
	}
	public String getSourceUrl() {
		return sourceUrl;
	}
	public String getTitle() {
		return title;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
