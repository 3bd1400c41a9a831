/*
 * Static helpers over the Baidu map SDK. One checks that a PoiInfo has an object, coordinates and
 * a non-empty address. The others build a MapStatusUpdate and apply it to the given map: instantly
 * for center and region, animated for the zoom steps.
 */
package com.ac.libs.baidu.map;

import com.ac.libs.utils.ACUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 百度地图工具：地点校验、地图居中、显示区域、缩放
 */
public class BaiduMapUtil {

	/**
	 * 是否是可用的地点（有坐标和地址）
	 */
	public static boolean isGoodPoiInfo(PoiInfo poiInfo) {
		// The short-circuit order matters: poiInfo is checked before its fields are read.
		return ACUtil.isNotNull(poiInfo) && ACUtil.isNotNull(poiInfo.location) && ACUtil.isNotEmpty(poiInfo.address);
	}

	/**
	 * 地图中心移到该点，缩放级别不变
	 */
	public static void setCenter(BaiduMap baiduMap, LatLng latLng) {
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
	}

	/**
	 * 显示西南角到东北角的整个区域
	 */
	public static void setRegion(BaiduMap baiduMap, LatLng southwest, LatLng northeast) {
		// Both corners are included, so the bounds span the rectangle between them, and
		// newLatLngBounds then fits the map to that area.
		LatLngBounds bounds = new LatLngBounds.Builder().include(southwest).include(northeast).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
	}

	/**
	 * 放大一级
	 */
	public static void zoomIn(BaiduMap baiduMap) {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
	}

	/**
	 * 缩小一级
	 */
	public static void zoomOut(BaiduMap baiduMap) {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
	}
}
