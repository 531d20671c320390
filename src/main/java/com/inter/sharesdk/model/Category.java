/*
 * Serializable category entry built from a JSON object, with a select flag that starts at 0 and
 * changes only through setSelect.
 */
package com.inter.sharesdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Category implements Serializable {

	private String typeName;
	private String typeId;
	private String imgUrl;
	private int select = 0;

	public Category(JSONObject jo) {
		this.typeName = jo.optString("typeName");
		this.typeId = jo.optString("typeId");
		// imgUrl is the fixed host prefix plus the JSON imgUrl value with no separator; a missing
		// key leaves just the prefix, and missing names or ids become empty strings.
		this.imgUrl = "http://www.sharehub.example" +jo.optString("imgUrl");
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getSelect() {
		return select;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String toString() {
		return "typeName: " + typeName + " typeId: " + typeId + " imgUrl: "
				+ imgUrl;
	}

}
