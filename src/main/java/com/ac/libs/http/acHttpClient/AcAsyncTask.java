/*
 * Runs one JSON POST through CommUtil.doData on a background thread and hands the outcome to an
 * optional listener on the UI thread. The result is an HttpResponse, an Exception caught during
 * the call, or null when uri is empty, so a listener has to check its type. The listener must be
 * set before the task completes for it to be called.
 */
package com.ac.libs.http.acHttpClient;

import android.os.AsyncTask;
import android.util.Log;

import com.ac.libs.utils.ACUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AcAsyncTask extends AsyncTask<Object, Object, Object>{

	private static final String TAG = AcAsyncTask.class.getSimpleName();
	
	CommAsynTaskListener commAsynTaskListener;
    String uri;
    JSONObject jsonObject;
    /**
     * Starts empty and nothing in this class fills it, so doData uses its default timeouts and
     * UTF-8 unless other code adds keys.
     */
    Map<String, Object> map = new HashMap<String, Object>();

    public AcAsyncTask(String uri,JSONObject jsonObject) {
    	this.uri = uri;
    	this.jsonObject = jsonObject;
    }
	
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
	@Override
	protected Object doInBackground(Object... param) {
		Object entity = null;
		
        if (ACUtil.isNotEmpty(uri)) {
			try {
				entity = CommUtil.doData(uri, jsonObject, map);
			} catch (Exception e) {
				// The exception is returned as the result because doInBackground cannot pass a
				// checked exception on to the caller.
				entity = e;
			}
		}else{
			Log.i(TAG, "参数uri不能为空 " + "uri:" + uri);
		}
		return entity;
	}

    @Override
    protected void onPostExecute(Object result) {
    	super.onPostExecute(result);
    	if(ACUtil.isNotNull(commAsynTaskListener)){
    		commAsynTaskListener.onPostExecute(result);
    	}
    }
    
    public void setCommAsynTaskListener(CommAsynTaskListener commAsynTaskListener)
    {
        this.commAsynTaskListener = commAsynTaskListener;
    }

    public interface CommAsynTaskListener {
        public void onPostExecute(Object result);
    }

}
