/*
 * Holds the details of an available app version and builds one from an XML stream. parse walks the
 * pull-parser events and starts a new instance at an "android" element. It then fills the fields
 * from the text of the versionCode, versionName, downloadUrl and updateLog elements that follow
 * it.
 */
package com.welratia.cardiydealer.common.model;

import android.util.Xml;

import com.welratia.cardiydealer.common.common.AppException;
import com.welratia.cardiydealer.common.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Update implements Serializable{
	public static final String UTF8 = "UTF-8";
	
	private int versionCode;
	private String versionName;
	private String downloadUrl;
	private String updateLog;
	
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getUpdateLog() {
		return updateLog;
	}
	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
	/**
	 * Returns null when no "android" element appears, because child tags met before it are skipped
	 * while update is still null. A later "android" element replaces the instance built so far.
	 * The stream is closed on every path, and parser errors are rethrown through AppException.xml.
	 */
	public static Update parse(InputStream inputStream) throws IOException,AppException{
		Update update = null;
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			xmlParser.setInput(inputStream, UTF8);
			int evtType=xmlParser.getEventType();
			while(evtType != XmlPullParser.END_DOCUMENT){
				// getName is null for events that are not tags, so tag is only compared inside the
				// START_TAG case.
				String tag = xmlParser.getName();
				switch(evtType){
				case XmlPullParser.START_TAG:
					if(tag.equalsIgnoreCase("android")){
						update = new Update();
					}else if(update != null){
						if(tag.equalsIgnoreCase("versionCode")){
							// 0 is passed as the second argument of StringUtils.toInt, used as the
							// default for this field.
							update.setVersionCode(StringUtils.toInt(xmlParser.nextText(), 0));
						}else if(tag.equalsIgnoreCase("versionName")){
							update.setVersionName(xmlParser.nextText());
						}else if(tag.equalsIgnoreCase("downloadUrl")){
							update.setDownloadUrl(xmlParser.nextText());
						}else if(tag.equalsIgnoreCase("updateLog")){
							update.setUpdateLog(xmlParser.nextText());
						}
					}
					break;
				}
				evtType = xmlParser.next(); 
			}
		} catch (XmlPullParserException e) {
			throw AppException.xml(e);
		} finally {
			inputStream.close();
		}
		return update;
	}
}
