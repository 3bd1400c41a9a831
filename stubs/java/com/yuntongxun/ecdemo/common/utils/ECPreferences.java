/*
 * Stand-in for the yuntongxun (容联) chat SDK's ECPreferences: chat settings kept in the app's
 * SharedPreferences under the setting's name.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.InvalidClassException;

public class ECPreferences {
	private static final String NAME = "ECPreferences";

	private static SharedPreferences preferences() {
		return CCPAppManager.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The value is kept as its text.
	 */
	public static void savePreference(ECPreferenceSettings key, Object value, boolean commit) throws InvalidClassException {
		SharedPreferences.Editor editor = preferences().edit().putString(key.name(), String.valueOf(value));
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	public static String getString(ECPreferenceSettings key) {
		return preferences().getString(key.name(), "");
	}
}
