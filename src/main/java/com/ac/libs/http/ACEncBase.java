/*
 * Turns a request payload into JSON and HTTP bodies. toString serializes the wrapped object with
 * Gson, or this instance when none was given. getJsonObj re-parses that text with fastjson, and
 * getStrEntity and getUrlEncodedFormEntity build a UTF-8 JSON body or form body from it.
 * getParamStr and getMultipartEntity return an empty string and an empty multipart entity.
 */
package com.ac.libs.http;

import android.util.Log;

import com.ac.libs.utils.ACUtil;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicNameValuePair;

public class ACEncBase implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private static String TAG=ACEncBase.class.getSimpleName();
	/**
	 * When null, toString serializes this instance instead.
	 */
	private Object obj=null;
	
	public ACEncBase(Object obj){
		this.obj=obj;
	}
	
	public ACEncBase(){}
	
	public String getParamStr(){
		return "";
	}
	
	public MultipartEntity getMultipartEntity(){
		return new MultipartEntity();
	}
	
	
	
	public HttpEntity getStrEntity(){
		HttpEntity entity = null;
		try {
			entity = new StringEntity(getJsonObj().toJSONString(), "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			// On this exception the method returns null.
			Log.e("", "", e);
		}
		return entity;
	}
	
	public HttpEntity getUrlEncodedFormEntity(){
		List<NameValuePair> listParam = new ArrayList<NameValuePair>();
		JSONObject postData = getJsonObj();
		Iterator<String> iterator = postData.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// Numbers and booleans are sent as their text.
			listParam.add(new BasicNameValuePair(key, postData.getString(key)));
		}
		UrlEncodedFormEntity formEntity = null;
		try {
			formEntity = new UrlEncodedFormEntity(listParam, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "", e);
		}
		return formEntity;
	}
	
	public JSONObject getJsonObj(){
		// Goes through Gson text, so field names follow Gson's mapping and null fields, which Gson
		// leaves out by default, are absent.
		return JSONObject.parseObject(this.toString());
	}
	
	public String toString(){
		if (ACUtil.isNull(obj)) {
			Gson g = new Gson();
			return g.toJson(this);
		}else{
			Gson g = new Gson();
			return g.toJson(obj);
		}
	}
	
	
}
