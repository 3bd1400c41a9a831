/*
 * Decodes a server JSON reply into a status code, a failure reason and typed payloads. Each
 * constructor turns the org.json object into a fastjson object by re-parsing its text and reads
 * "code". Only on success does it map "data", and in the two-class form also "dataSec", to a
 * single object or to a list, chosen by whether the value is a JSON object or array. Callers then
 * test the result with codeSuc, codeErrRequest or codeErrServer and read obj, list, objSec or
 * listSec.
 */
package com.ac.libs.http;

import com.ac.libs.utils.ACUtil;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ACDecBase implements Serializable {
	
	public static final String CODE_SUC="1";
	public static final String CODE_FAIL="0";
	public  static final String CODE_ERR_REQUEST="404";
	public  static final String CODE_ERR_SERVER="500";
	/**
	 * Starts at success, so an instance from the no-argument constructor reports success until
	 * code is set.
	 */
	public String code=CODE_SUC;//状态码(1good::other fail)
	
	public static final String STR_ERR_REQUEST="请求地址type错误，或规定字段不符合要求都会返回404错误。";
	public static final String STR_ERR_SERVER="请求正确，服务器处理失败或服务器错误会返回500错误。";
	public static final String SYS_MAINTAIN ="系统维护中,请稍后重试";
	
	public final static String  KEY_CODE="code";
	public final static String  KEY_REA="rea";
	public final static String  KEY_DATA="data";
	public final static String  KEY_DATA_SEC="dataSec";
	/**
	 * Stays "0" when the reply succeeds or has no rea key.
	 */
	public String rea="0";//原因
	
	/**
	 * On success at most one of obj or list is filled from data: obj for an object, list for an
	 * array; any other data type leaves both empty.
	 */
	public Object obj=null;
	public Object objSec=null;
	public List list=new ArrayList();
	public List listSec=new ArrayList();
 
  public static class Res{
	  /**
	   * Writes this instance's fields as JSON through Gson reflection.
	   */
	  public String toString(){
		  Gson gson=new Gson();
		return gson.toJson(this);
	  }
  }

	public ACDecBase(JSONObject jo,Class clazz1){
		com.alibaba.fastjson.JSONObject obj=com.alibaba.fastjson.JSONObject.parseObject(jo.toString());
		// A missing code key leaves code null, so codeSuc returns false.
		code = obj.getString(KEY_CODE);
		if (ACUtil.isNotEquals(code, CODE_SUC)) {
			if (obj.containsKey(KEY_REA)) {
				rea = obj.getString(KEY_REA);
			}
		}
		
		if (ACUtil.isEquals(code, CODE_SUC)) {
			if (obj.containsKey(KEY_DATA)) {
				Object dataObj = obj.get(KEY_DATA);
				if (dataObj instanceof com.alibaba.fastjson.JSONObject) {
					this.obj = com.alibaba.fastjson.JSONObject.toJavaObject(obj.getJSONObject(KEY_DATA),clazz1);
				} else if (dataObj instanceof JSONArray){
					JSONArray arr = obj.getJSONArray(KEY_DATA);
					if (!arr.isEmpty()) {
						for (int i = 0; i < arr.size(); i++) {
							// Each element is read as a JSON object and mapped to clazz1, so data
							// [{...},{...}] gives a list of two clazz1 instances.
							Object tempObj = com.alibaba.fastjson.JSONObject.toJavaObject(arr.getJSONObject(i),clazz1);
							list.add(tempObj);
						}
					}
				}
			}
		}
	}
	
	public ACDecBase(JSONObject jo,Class clazz1,Class clazz2){
		com.alibaba.fastjson.JSONObject obj=com.alibaba.fastjson.JSONObject.parseObject(jo.toString());
		code = obj.getString(KEY_CODE);
		if (ACUtil.isNotEquals(code, CODE_SUC)) {
			if (obj.containsKey(KEY_REA)) {
				rea = obj.getString(KEY_REA);
			}
		}
		
		if (ACUtil.isEquals(code, CODE_SUC)) {
			if (obj.containsKey(KEY_DATA)) {
				Object dataObj = obj.get(KEY_DATA);
				if (dataObj instanceof com.alibaba.fastjson.JSONObject) {
					this.obj = com.alibaba.fastjson.JSONObject.toJavaObject(obj.getJSONObject(KEY_DATA),clazz1);
				} else if (dataObj instanceof JSONArray){
					JSONArray arr = obj.getJSONArray(KEY_DATA);
					if (!arr.isEmpty()) {
						for (int i = 0; i < arr.size(); i++) {
							Object tempObj = com.alibaba.fastjson.JSONObject.toJavaObject(arr.getJSONObject(i),clazz1);
							list.add(tempObj);
						}
					}
				}
			}
			
			// dataSec is decoded the same way with clazz2 into objSec or listSec, whether or not
			// data was present.
			if (obj.containsKey(KEY_DATA_SEC)) {
				Object dataObj = obj.get(KEY_DATA_SEC);
				if (dataObj instanceof com.alibaba.fastjson.JSONObject) {
					this.objSec = com.alibaba.fastjson.JSONObject.toJavaObject(obj.getJSONObject(KEY_DATA_SEC),clazz2);
				} else if (dataObj instanceof JSONArray){
					JSONArray arr = obj.getJSONArray(KEY_DATA_SEC);
					if (!arr.isEmpty()) {
						for (int i = 0; i < arr.size(); i++) {
							Object tempObj = com.alibaba.fastjson.JSONObject.toJavaObject(arr.getJSONObject(i),clazz2);
							listSec.add(tempObj);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Reads only the status code; rea, obj and list keep their defaults.
	 */
	public ACDecBase(JSONObject jo) {
		com.alibaba.fastjson.JSONObject obj=com.alibaba.fastjson.JSONObject.parseObject(jo.toString());
		code = obj.getString(KEY_CODE);
	}
	
	/**
	 * Leaves code at CODE_SUC and rea at "0".
	 */
	public ACDecBase(){}
	
/**
 * 操作成功
 */
public boolean codeSuc()
{
	return CODE_SUC.equals(code);
}

/**
 * 客户端请求错误
 */
public boolean codeErrRequest()
{
	// Compares the code field from the reply body, not the HTTP status, with "404".
	return CODE_ERR_REQUEST.equals(code);
}

/**
 * 服务器错误
 */
public boolean codeErrServer()
{
	return CODE_ERR_SERVER.equals(code);
}
	
	
	
	public String getCode() {
		return code;
	}
	
	
	public void setCode(String code) {
		this.code = code;
	}


	
	
}
