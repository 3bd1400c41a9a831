/*
 * String constants; values differ from names, e.g. MSG_TYPE holds "keyMsgType".
 */
package com.baidu.push.example;

/**
 * 用来获取 push 数据里面的所需要的 key
 *
 */
public class BaiduKey 
{
	
	public static final String MSG_TYPE = "keyMsgType";
	public static final String KEY_CUSACC = "keyCusAcc";

	public static final String KEY_CUSTOM_CONTENT = "custom_content";

}
