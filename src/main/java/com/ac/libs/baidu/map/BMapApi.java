/*
 * Application-level map object whose constructor and onDestroy both have empty bodies, so neither
 * call changes any state.
 */
package com.ac.libs.baidu.map;

import android.content.Context;

/**
 * 百度地图的应用级对象：随应用创建（在SDKInitializer.initialize之后），应用结束时onDestroy
 */
public class BMapApi {

	public BMapApi(Context cxt) {
	}

	/**
	 * 应用结束时释放
	 */
	public void onDestroy() {
	}
}
