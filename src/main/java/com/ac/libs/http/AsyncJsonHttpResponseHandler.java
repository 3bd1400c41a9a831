/*
 * Wraps the loopj JSON response handler so that a request can show a shared progress bar when it
 * starts, log each success and failure, and hide the bar again. onStart shows the bar and stamps
 * the handler with the next value of a static counter. onFinish schedules a delayed dismissal, and
 * that dismissal fires only if no later dialog-showing request has started since. Each of the
 * three failure overloads passes to onFailurePublic, which hides the bar at once and, when dialogs
 * are on, shows the error dialog.
 */
package com.ac.libs.http;

import android.content.Context;
import android.os.Handler;

import com.ac.libs.dialog.ACDialog;
import com.ac.together.base.ACApplication;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncJsonHttpResponseHandler extends JsonHttpResponseHandler {

	private static Logger LOG = Logger.getLogger(AsyncJsonHttpResponseHandler.class);
	
	/**
	 * Defaults to true, so the no-argument constructor still shows the bar and the error dialog
	 * while passing a null context.
	 */
	private boolean isShowDialog = true;
	// 用于处理加载对话框消失
	private boolean isDismissDialog = true;
	private Context cxt = null;
	// 显示进度条的请求序号:只有最后一个显示进度条的请求,其延时任务才关闭进度条
	private static int showCount = 0;
	/**
	 * Sequence number this handler took from showCount when it showed the bar; it stays 0 if the
	 * bar was never shown.
	 */
	private int showNo = 0;
	
	
	public AsyncJsonHttpResponseHandler() {
		
	}
	
	/**
	 * @param cxt 
	 * @param isShowDialog 是否显示加载对话框
	 */
	public AsyncJsonHttpResponseHandler(Context cxt,boolean isShowDialog) {
		this.cxt = cxt;
		this.isShowDialog = isShowDialog;
		// The dismissal flag follows the show flag, so a handler that never showed the bar
		// schedules no delayed dismissal, though its failure path still hides the bar through
		// onBusinessFinish.
		this.isDismissDialog = isShowDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		LOG.info("后台请求开始");
		if(isShowDialog){
			ACApplication.showProgressBar(cxt);
			// Example: request A starts and gets 1, then request B starts and gets 2, so showCount
			// is 2. When A's delayed task runs, 1 does not equal 2 and B's bar stays up; B's task
			// compares 2 with 2 and dismisses.
			showNo = ++showCount;
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LOG.info("后台请求结束,一定时间内对话框还没有dismiss,则自动dismiss对话框");
		if(isDismissDialog){
			// This 5000 ms dismissal is only a fallback for when business code has not dismissed
			// already, and it leaves the bar of a request started later alone. new Handler() binds
			// to the calling thread's Looper, so onFinish must run on a Looper thread.
			new Handler().postDelayed(new Runnable() {
				
				public void run() {
					if (showNo == showCount) {
						ACApplication.dismissProgressBar();
					}

				}
			}, 5000);
		}
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
		LOG.info("后台请求成功,接收到的数据:" + responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		LOG.info("后台请求成功,接收到的数据:" + response.toString());
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// The bar is dismissed and the error dialog shown before the log message is built, so user
		// feedback does not wait on the string concatenation.
		onFailurePublic(statusCode, headers, throwable, errorResponse);
		
		String reason = "后台请求失败,接收到的数据:statusCode:"+ statusCode;
		if(headers != null && headers.length > 0 ){
			reason += (" headers:"+headers.toString());
		}
		if(errorResponse != null){
			reason += (" errorResponse:"+errorResponse.toString());
		}
		if(throwable != null){
			reason += (" throwable:"+throwable.toString());
		}
		LOG.error(reason);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		onFailurePublic(statusCode, headers, throwable, responseString);
		
		// Unlike the JSONObject overload, these pieces are appended without labels.
		String reason = "后台请求失败,接收到的数据:statusCode:"+ statusCode;
		if(headers != null && headers.length > 0 ){
			reason += (headers.toString());
		}
		if(responseString !=  null){
			reason += (responseString);
		}
		if(throwable != null){
			reason += (throwable.toString());
		}
		LOG.error(reason);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		onFailurePublic(statusCode, headers, throwable, errorResponse);
		
		String reason = "后台请求失败,接收到的数据:statusCode:"+ statusCode;
		if(headers != null && headers.length > 0){
			reason += (headers.toString());
		}
		if(errorResponse != null){
			reason += (errorResponse.toString());
		}
		if(throwable != null){
			reason += (throwable.toString());
		}
		LOG.error(reason);
	}
	
	/**
	 * The error body arrives as an Object, so one method serves the JSONObject, JSONArray and
	 * String failure overloads alike.
	 */
	public void onFailurePublic(int statusCode, Header[] headers,Throwable throwable,Object errObject){
		onBusinessFinish();
		if(isShowDialog){
			ACDialog.getInstance().iniErrBusiness(cxt).show();
		}
	}


	/**
	 * Unlike the delayed task in onFinish, this skips the showNo check and hides the bar at once,
	 * even while another request is still in flight.
	 */
	public void onBusinessFinish() {
		LOG.info("业务处理结束");
		ACApplication.dismissProgressBar();
	}
}
