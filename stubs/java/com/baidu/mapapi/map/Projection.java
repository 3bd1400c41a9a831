// Stand-in for the Baidu map SDK's Projection: turns a point of the screen into the map point under it.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	/** The map point under the screen point (screen pixels, as View.getLocationOnScreen counts them). */
	public LatLng fromScreenLocation(Point point) {
		return map.fromScreenLocation(point);
	}
}
