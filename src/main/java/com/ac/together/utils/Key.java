/*
 * Holds the name under which the Baidu map API key is looked up, not the key value itself.
 */
package com.ac.together.utils;

public final class Key {
//	百度地图api
	public static final String KEY_BAIDU_API = "com.baidu.lbsapi.API_KEY";

}
