/*
 * Sends one request to the server through AsyncHttpClient. The constructor fixes the context,
 * relative url, payload encoder and response handler. post sends the payload as a JSON string
 * body, postWithFile as its multipart entity, and get appends its parameter string to the address.
 * Both post methods first stop a visitor on any url listed in ACApplication.urlForLogin and show a
 * dialog. All three show a network dialog instead of sending when checking is on and no network is
 * available.
 */
package com.ac.libs.http;

import android.content.Context;
import android.util.Log;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACSysUtil;
import com.ac.together.R;
import com.ac.together.base.ACApplication;
import com.ac.together.model.User;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class AsyncHttpClientBusiness {
  
	public static String TAG=AsyncHttpClientBusiness.class.getSimpleName();
	
	public static final String ENCODING_GZIP      = "gzip";
	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
	public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
	public static final String HEADER_CONTENT_RANGE = "Content-Range";
	public static final String CONTENT_TYPE = "Content-Type";
	public Context cxt=null;
	public String url=null;
	public ACEncBase codeBase=null;
	public AsyncHttpResponseHandler asyncHttpResponseHandler=null;
	
	
	/**
	 * Holds per-request client options; each setter returns this so calls can be chained, and
	 * unset options keep the defaults below.
	 */
	public static class AsyncHttpClientBuilder{
		
		public AsyncHttpClientBuilder isCheckNetwork (boolean isCheckNetwork)
 		{
			this.isCheckNetwork=isCheckNetwork;
			return this;
		}
		public AsyncHttpClientBuilder responseTimeout (int responseTimeout)
		{
			this.responseTimeout=responseTimeout;
			return this;
		}
		public AsyncHttpClientBuilder connectTimeout (int connectTimeout)
		{
			this.connectTimeout=connectTimeout;
			return this;
		}
		public AsyncHttpClientBuilder maxConnections (int maxConnections)
		{
			this.maxConnections=maxConnections;
			return this;
		}
		public AsyncHttpClientBuilder maxRetries(int maxRetries)
		{
			this.maxRetries=maxRetries;
			return this;
		}
		public AsyncHttpClientBuilder maxRetriesTimeout(int maxRetriesTimeout)
		{
			this.maxRetriesTimeout=maxRetriesTimeout;
			return this;
		}
		public AsyncHttpClientBuilder contType(String contType)
		{
			this.contType=contType;
			return this;
		}
		
		
		private boolean isCheckNetwork = true;
		private int responseTimeout =AsyncHttpClientBuilder. DEFAULT_SOCKET_TIMEOUT;
		private int connectTimeout = AsyncHttpClientBuilder.DEFAULT_SOCKET_TIMEOUT;
		private int maxConnections = AsyncHttpClientBuilder.DEFAULT_MAX_CONNECTIONS;
		private int maxRetries = AsyncHttpClientBuilder.DEFAULT_MAX_RETRIES;
		private int maxRetriesTimeout = AsyncHttpClientBuilder.DEFAULT_RETRIES_TIMEOUT;
		/**
		 * Passed as is as the content type of both post calls; null by default.
		 */
		private String contType = null;
			
		public final static int DEFAULT_MAX_CONNECTIONS = 10;
		/**
		 * 20 * 1000 ms = 20 seconds, used for both response and connect timeouts.
		 */
		public final static int DEFAULT_SOCKET_TIMEOUT = 20 * 1000;
		/**
		 * One retry, waiting DEFAULT_RETRIES_TIMEOUT (1000 ms) before it.
		 */
		public final static int DEFAULT_MAX_RETRIES = 1;
		public final static int DEFAULT_RETRIES_TIMEOUT = 1000;
	}
	
	public AsyncHttpClientBusiness(Context cxt,String url,ACEncBase codeBase,AsyncHttpResponseHandler asyncHttpResponseHandler){
		this.cxt=cxt;
		this.url=url;
		this.codeBase=codeBase;
		this.asyncHttpResponseHandler=asyncHttpResponseHandler;
	}
	
	public void post(AsyncHttpClientBuilder asyncHttpClientBuilder ){
		// Needs a stored User, because acisVisitor is called on the result directly.
		User user = ACPref.getInstance().getObject(User.class);
		// Visitors are blocked only for urls contained in urlForLogin; other urls go ahead.
		if(user.acisVisitor() && ACApplication.urlForLogin.contains(url)){
			ACDialog.getInstance().ini(cxt,R.string.toast_pub_visitor_cannot_act).show();
			return;
		}else{
			// A null builder means every default.
			if(asyncHttpClientBuilder==null)
			{
				asyncHttpClientBuilder=new AsyncHttpClientBuilder();
			}
		
			// The network is checked only when isCheckNetwork is true; with it false the request
			// is sent regardless.
			if(!ACSysUtil.isNetworkAvailable()&&asyncHttpClientBuilder.isCheckNetwork){
				ACDialog.getInstance().ini(cxt, R.string.toast_err_network).show();
			}else{
				Log.i(TAG, "后台交互url:" + url);
				// Logs the Gson text that getStrEntity re-parses and sends.
				Log.i(TAG, "向后台发送数据:" + codeBase.toString());
				// A new client per call, so one builder's settings never carry over to another
				// request.
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				asyncHttpClient.setResponseTimeout(asyncHttpClientBuilder.responseTimeout);
				asyncHttpClient.setConnectTimeout(asyncHttpClientBuilder.connectTimeout);
				asyncHttpClient.setMaxConnections(asyncHttpClientBuilder.maxConnections);
				asyncHttpClient.setMaxRetriesAndTimeout(asyncHttpClientBuilder.maxRetries, asyncHttpClientBuilder.maxRetriesTimeout);
				//headers
				asyncHttpClient.addHeader("user-agent", "Android");
				// The body is the UTF-8 JSON from codeBase.getStrEntity, and the reply goes to the
				// handler given at construction.
				asyncHttpClient.post(cxt, ACServer.url(url), codeBase.getStrEntity(),asyncHttpClientBuilder.contType, asyncHttpResponseHandler);
			}
		}
		
	}
	
	/*
	 * 包含文件的服务器请求
	 */
	public void postWithFile(AsyncHttpClientBuilder asyncHttpClientBuilder){
		User user = ACPref.getInstance().getObject(User.class);
		if(user.acisVisitor() && ACApplication.urlForLogin.contains(url)){
			ACDialog.getInstance().ini(cxt,R.string.toast_pub_visitor_cannot_act).show();
			return;
		}else{
			if(asyncHttpClientBuilder==null)
			{
				asyncHttpClientBuilder=new AsyncHttpClientBuilder();
			}
			// Unlike post, no user-agent header is added here.
			if(asyncHttpClientBuilder.isCheckNetwork && !ACSysUtil.isNetworkAvailable()){
				ACDialog.getInstance().ini(cxt, R.string.toast_err_network).show();
			}else{
				Log.i(TAG, "后台交互url:" + url);
				Log.i(TAG, "向后台发送数据:" + codeBase.toString());
				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				asyncHttpClient.setResponseTimeout(asyncHttpClientBuilder.responseTimeout);
				asyncHttpClient.setConnectTimeout(asyncHttpClientBuilder.connectTimeout);
				asyncHttpClient.setMaxConnections(asyncHttpClientBuilder.maxConnections);
				asyncHttpClient.setMaxRetriesAndTimeout(asyncHttpClientBuilder.maxRetries, asyncHttpClientBuilder.maxRetriesTimeout);
				// The base ACEncBase returns an empty multipart entity, so file parts are sent
				// only when a subclass overrides getMultipartEntity.
				asyncHttpClient.post(cxt, ACServer.url(url), this.codeBase.getMultipartEntity(), asyncHttpClientBuilder.contType, asyncHttpResponseHandler);
			}
		}
	}
	
	/**
	 * Skips the visitor check that both post methods make.
	 */
	public void get(AsyncHttpClientBuilder asyncHttpClientBuilder){
		if(asyncHttpClientBuilder==null)
		{
			asyncHttpClientBuilder=new AsyncHttpClientBuilder();
		}
		if(asyncHttpClientBuilder.isCheckNetwork && !ACSysUtil.isNetworkAvailable()){
			ACDialog.getInstance().ini(cxt, R.string.toast_err_network).show();
		}else{
			Log.i(TAG, "后台交互url:" + url+this.codeBase.getParamStr());
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			asyncHttpClient.setResponseTimeout(asyncHttpClientBuilder.responseTimeout);
			asyncHttpClient.setConnectTimeout(asyncHttpClientBuilder.connectTimeout);
			asyncHttpClient.setMaxConnections(asyncHttpClientBuilder.maxConnections);
			asyncHttpClient.addHeader("user-agent", "Android");
			asyncHttpClient.setMaxRetriesAndTimeout(asyncHttpClientBuilder.maxRetries, asyncHttpClientBuilder.maxRetriesTimeout);

			// Parameters come only from getParamStr, appended as is; the base class returns "", so
			// the bare address is requested.
			asyncHttpClient.get(cxt, ACServer.url(url) + this.codeBase.getParamStr(), asyncHttpResponseHandler);
		}
	}
}
