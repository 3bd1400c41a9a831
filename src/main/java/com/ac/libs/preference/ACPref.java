/*
 * Process-wide singleton over one SharedPreferences file; initAcComplexPreferences must run before
 * getInstance returns non-null. Objects are stored as Gson JSON under their runtime class name,
 * and longs under keys the caller gives.
 */
package com.ac.libs.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 对象偏好存储: 对象以JSON存在SharedPreferences中，键为其类名
 */
public class ACPref {
	private static ACPref instance = null;

	private final SharedPreferences preferences;
	private final Gson gson = new Gson();

	private ACPref(Context cxt, String name, int mode) {
		this.preferences = cxt.getSharedPreferences(name, mode);
	}

	/**
	 * cacheMillis: 缓存有效期，对象存储不过期，不使用
	 */
	public static void initAcComplexPreferences(Context cxt, String name, int mode, long cacheMillis) {
		instance = new ACPref(cxt, name, mode);
	}

	public static ACPref getInstance() {
		return instance;
	}

	/**
	 * 读取保存的对象，没有时为null
	 */
	public <T> T getObject(Class<T> clazz) {
		// The key is the class name, so only one object per class is kept, and putting a new one
		// overwrites the old.
		String json = preferences.getString(clazz.getName(), null);
		return json == null ? null : gson.fromJson(json, clazz);
	}

	public void putObject(Object obj) {
		// commit writes synchronously before returning.
		preferences.edit().putString(obj.getClass().getName(), gson.toJson(obj)).commit();
	}

	public void put(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public long getLong(String key) {
		// A missing key reads as 0.
		return preferences.getLong(key, 0L);
	}
}
