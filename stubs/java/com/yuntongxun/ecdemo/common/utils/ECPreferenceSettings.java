/*
 * Stand-in for the yuntongxun (容联) chat SDK's ECPreferenceSettings: the keys of the chat settings.
 */
package com.yuntongxun.ecdemo.common.utils;

public enum ECPreferenceSettings {
	/** 当前聊天对象 */
	SETTING_CHATTING_CONTACTID,
	/** 登录聊天的账号 */
	SETTING_USERID
}
