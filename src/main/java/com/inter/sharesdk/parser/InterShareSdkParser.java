/*
 * Reads the InterShareSDK.xml asset with an XML pull parser into one BaseInfor. The appId and
 * appCode attributes of the ShareSDK tag fill the app fields. Every other start tag becomes a
 * PlatformConfig named after the tag and filled from its AppKey, AppId, AppSecret, RedirectUrl and
 * Enable attributes. The configs are collected in document order and attached once the parser
 * reaches the end of the document.
 */
package com.inter.sharesdk.parser;

import android.content.Context;
import android.util.Xml;

import com.inter.sharesdk.Platform.PlatformConfig;
import com.inter.sharesdk.model.BaseInfor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InterShareSdkParser {
	public static BaseInfor parse(Context context) {
		ArrayList<PlatformConfig> platformList=new ArrayList<PlatformConfig>();
		BaseInfor baseInfor = null;
		try (InputStream input = context.getResources().getAssets().open("InterShareSDK.xml")) {
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(input, "utf-8");
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					// Created on the START_DOCUMENT event, so baseInfor exists before any tag
					// handling below uses it.
					baseInfor = new BaseInfor();
					break;
				case XmlPullParser.START_TAG:
					if (pullParser.getName().equals("ShareSDK")) {
						int countAttr=pullParser.getAttributeCount();
						for (int i = 0; i < countAttr; i++) {
							if(pullParser.getAttributeName(i).equals("appId")){
								baseInfor.setAppId(pullParser.getAttributeValue(i));
							}else if(pullParser.getAttributeName(i).equals("appCode")){
								baseInfor.setAppCode(pullParser.getAttributeValue(i));
							}
						}
					} else {
						// Any tag except ShareSDK counts, nested ones included; attributes with
						// other names are ignored and absent ones stay unset.
						PlatformConfig platformConfig =new PlatformConfig();
						platformConfig.setPlatformName(pullParser.getName());
						int count= pullParser.getAttributeCount();
						for (int i = 0; i < count; i++) {
							if(pullParser.getAttributeName(i).equals("AppKey")){
								platformConfig.setAppKey(pullParser.getAttributeValue(i));
							}else if(pullParser.getAttributeName(i).equals("AppId")){
								platformConfig.setAppId(pullParser.getAttributeValue(i));
							}else if(pullParser.getAttributeName(i).equals("AppSecret")){
								platformConfig.setAppSecret(pullParser.getAttributeValue(i));
							}else if(pullParser.getAttributeName(i).equals("RedirectUrl")){
								platformConfig.setRedirectUrl(pullParser.getAttributeValue(i));
							}else if(pullParser.getAttributeName(i).equals("Enable")){
								platformConfig.setEnable(pullParser.getAttributeValue(i));
							}
						}
						platformList.add(platformConfig);
					}
					break;
				}
				event = pullParser.next();
				// The list is attached only when the end is reached, so a read or parse error
				// leaves baseInfor without a platform list.
				if(event  == XmlPullParser.END_DOCUMENT){
					baseInfor.setPlatformList(platformList);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// null if the asset cannot be opened or the parser fails before its first event.
		return baseInfor;

	}
}
