// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status (made by MapStatusUpdateFactory),
// applied by BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
	/** New centre, or null to keep it. */
	final LatLng target;
	/** Levels to add to the zoom. */
	final float zoomBy;
	/** Box to show whole (centre and zoom from it), or null. */
	final LatLngBounds bounds;

	MapStatusUpdate(LatLng target, float zoomBy, LatLngBounds bounds) {
		this.target = target;
		this.zoomBy = zoomBy;
		this.bounds = bounds;
	}
}
