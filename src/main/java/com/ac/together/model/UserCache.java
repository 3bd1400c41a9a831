/*
 * Device-local cache of the current city, its coordinates and the push IDs, persisted through
 * ACPref. save writes this instance. query ignores this instance's fields and returns whatever
 * ACPref holds for UserCache, so callers must cast the result.
 */
package com.ac.together.model;

import com.ac.libs.preference.ACPref;
import com.baidu.mapapi.model.LatLng;

/**
 * 本机缓存 (所在城市、坐标、推送id) 通过ACPref保存
 */
public class UserCache {
	/** 所在城市 */
	private String city = "";
	/** 所在城市的坐标 */
	private LatLng latLng = null;
	private String baiduUserId = "";
	private String baiduChannelId = "";

	/**
	 * 读取保存的缓存，没有时为null
	 */
	public Object query() {
		return ACPref.getInstance().getObject(UserCache.class);
	}

	public void save() {
		ACPref.getInstance().putObject(this);
	}

	public void setCity(String city) {
		this.city = city;
	}

	public LatLng getLatLng() {
		return latLng;
	}

	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}

	public void setBaiduUserId(String baiduUserId) {
		this.baiduUserId = baiduUserId;
	}

	public void setBaiduChannelId(String baiduChannelId) {
		this.baiduChannelId = baiduChannelId;
	}
}
