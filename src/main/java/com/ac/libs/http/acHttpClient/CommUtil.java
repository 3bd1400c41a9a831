/*
 * Helpers for the Apache HttpClient stack. doData sends a JSON POST whose timeouts, buffer size
 * and charset can be overridden through an options map, and AcAsyncTask calls it in the
 * background. download issues a GET and turns the JSON reply into a flat string map through
 * httpEntity2Map, which itself relies on httpEntity2JsonObject. The remaining methods build
 * multipart bodies from a JSONObject or from a map of strings and files.
 */
package com.ac.libs.http.acHttpClient;

import android.util.Log;

import com.ac.libs.utils.ACUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class CommUtil {
	
	public static final String URL = "http://192.168.0.100/acSurvey";
	public static final String URL_QUERY_SURVEY_ITEM = URL + "/app/querySurveyItem.do";
	
	public static final String RES_ZERO = "0";
	public static final String RES_ONE = "1";
	
	public static final String KEY_DATA = "data";
	public static final String KEY_ERR_CODE = "errCode";
	public static final String KEY_RES = "res";
	
	private static final String TAG = CommUtil.class.getSimpleName();
	
    /**
     * doData reads the charset, socket-buffer and two timeout keys from its map, converting values
     * with ACUtil.obj2int or obj2str.
     */
    public static final String KEY_IS_POST = "isPost";
    public static final String KEY_URL = "url";
	public static final String KEY_CHARSET = "charset";
	public static final String BROADCAST_ACTION = CommUtil.class.getName();
    public static final String KEY_SOCKET_BUFFER_SIZE = "socketBufferSize";
    public static final String KEY_CONN_TIMEOUT_MILLS = "connTimeoutMills";
    public static final String KEY_SO_TIMEOUT_MILLS = "soTimeout";
    
    /**
     * Both are 10 seconds; doData falls back to them when the map lacks a key, and download always
     * uses them.
     */
    public static final int SO_TIMEOUT_MILLS = 10000;
    public static final int CONN_TIMEOUT_MILLS = 10000;
    
    public static HttpResponse doData(String uri,JSONObject jsonObject,Map<String, Object> map) throws ClientProtocolException, IOException {
        
        // A null body is replaced by an empty object, so the POST then sends {}.
        if (ACUtil.isNull(jsonObject)) {
            jsonObject = new JSONObject();
        }   

        Log.i(TAG, "jsonObject " + jsonObject.toString());

        BasicHttpParams httpParams = new BasicHttpParams();

        // The buffer size is set only when given, otherwise the library default stays.
        if (map.containsKey(KEY_SOCKET_BUFFER_SIZE)) {
            HttpConnectionParams.setSocketBufferSize(httpParams, ACUtil.obj2int(map.get(KEY_SOCKET_BUFFER_SIZE)));
        }   

        if (map.containsKey(KEY_CONN_TIMEOUT_MILLS)) {
            HttpConnectionParams.setConnectionTimeout(httpParams, ACUtil.obj2int( map.get(KEY_CONN_TIMEOUT_MILLS)));
        } else {
            HttpConnectionParams.setConnectionTimeout(httpParams,CONN_TIMEOUT_MILLS);
        }
        
        if (map.containsKey(KEY_SO_TIMEOUT_MILLS)) {
            HttpConnectionParams.setSoTimeout(httpParams, ACUtil.obj2int( map.get(KEY_SO_TIMEOUT_MILLS)));
        } else {
            HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT_MILLS);
        }   

        // A new client is built for each call; the returned response's entity is still unread, so
        // the caller has to consume it.
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        HttpPost httppost = new HttpPost(uri);
        httppost.addHeader("Content-Type", "application/json");
        
        if (map.containsKey(KEY_CHARSET)) {
            // An unknown charset name makes StringEntity throw UnsupportedEncodingException, which
            // is an IOException and so leaves doData through its throws clause.
            httppost.setEntity(new StringEntity(jsonObject.toString(),ACUtil.obj2str(map.get(KEY_CHARSET))));
        } else {
            httppost.setEntity(new StringEntity(jsonObject.toString(),"UTF-8"));
        }   

        // Connect and read timeouts surface here as IOException subtypes, which AcAsyncTask
        // catches and passes to its listener as the result.
        return httpclient.execute(httppost);
    }   
    
    /**
     * 发送get请求
     * @param url 地址
     * @return
     * @throws ClientProtocolException
     * @throws IOException
     * @throws IllegalStateException
     * @throws JSONException
     */
    public Map<String, Object> download(String url) throws ClientProtocolException, IOException, IllegalStateException, JSONException {
        // Stays null when the response carries no entity.
        Map<String, Object> map = null;
        DefaultHttpClient client = new DefaultHttpClient();
        // 设置超时时间
        HttpParams httpParams = client.getParams(); 
        HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT_MILLS);
        HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT_MILLS);
        
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                // Parsing happens inside the try so the body is fully read before the finally
                // block shuts the connection manager down.
                map = httpEntity2Map(entity);
            }
        } finally {
            // 释放连接与响应流
            client.getConnectionManager().shutdown();
        }
        return map;
    }
    
    /**
	 * <p>
	 * 说明:将Httpentity转换为JsonObject
	 * </p>
	 * @param entity
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws IllegalStateException
	 * @throws IOException
	 * @throws JSONException
	 */
	public static JSONObject httpEntity2JsonObject(HttpEntity entity)throws UnsupportedEncodingException, IllegalStateException, IOException, JSONException {

		BufferedReader bufferedReader = null;
		StringBuilder sb = new StringBuilder();
		// The body is always decoded as UTF-8 whatever charset the response declares. Lines are
		// joined without separators, which is harmless for JSON because line breaks there are only
		// whitespace between tokens.
		bufferedReader = new BufferedReader(new InputStreamReader(entity .getContent(), "UTF-8"));
		String temp = null;
		while (null != (temp = bufferedReader.readLine())) {
			sb.append(temp);
		}
		// Throws JSONException when the body is not a JSON object, for example a top-level array.
		return new JSONObject(sb.toString());
	}
	
    /**
     * <p>
     * 说明:将httpEntity转换为Map
     * </p>
     * @param entity
     * @return
     * @throws JSONException
     * @throws UnsupportedEncodingException
     * @throws IllegalStateException
     * @throws IOException
     */
    public Map<String, Object> httpEntity2Map(HttpEntity entity) throws JSONException, UnsupportedEncodingException,
    IllegalStateException, IOException {
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject jsonObject = httpEntity2JsonObject(entity);
        Iterator<?> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String filedName = iterator.next().toString();
            // getString turns numbers, nested objects and arrays into their text form, so
            // {"n":1,"a":[2]} gives the entries "1" and "[2]".
            String filedValue = jsonObject.getString(filedName);
            map.put(filedName, filedValue);
        }
        return map;
    }
    
    /**
     * <p>
     * 说明:json 组组成 MultipartEntity
     * </p>
     * @param jsonObject
     * @return
     * @throws UnsupportedEncodingException
     */
    public static MultipartEntity jsonObject2MultipartEntity(JSONObject jsonObject) throws UnsupportedEncodingException {
        MultipartEntity mMultipartEntity = new MultipartEntity();
        Iterator<String> mIterator = jsonObject.keys();
        while (mIterator.hasNext()) {
            String key = mIterator.next();
            // Each value is added as a text part; the "" fallback applies only when no value can
            // be read for the key.
            mMultipartEntity.addPart(key, new StringBody(jsonObject.optString(key, ""))); 
        }
        return mMultipartEntity;
    }

	/**
	 * 将map组装成 MultipartEntity
	 * @param map
	 * @return
	 */
	public MultipartEntity map2Entity(Map<String, Object> map) {
		MultipartEntity mMultipartEntity = new MultipartEntity();
		Set<String> keySet = map.keySet();
		// Values are matched by exact class name, so only plain String and File values become
		// parts; anything else, including a File subclass, is left out.
		for (Object keyName : keySet) {
			String filedName = keyName.toString();
			
			if (map.get(filedName).getClass().getName().equals(String.class.getName())) {
				String filedValue = map.get(filedName).toString();
				try {
					mMultipartEntity.addPart(filedName,new StringBody(filedValue,Charset.forName("UTF-8")));
				} catch (UnsupportedEncodingException e) {
					// On an encoding error the field is only logged and left out of the entity,
					// while the other fields are still added.
					Log.e(TAG, "", e);
				}
			} else if (map.get(filedName).getClass().getName().equals(File.class.getName())) {
				FileBody fileBody = new FileBody((File) map.get(filedName));
				mMultipartEntity.addPart(filedName, fileBody);
			}
		}
		return mMultipartEntity;
	}

}
