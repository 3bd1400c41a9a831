// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the map status changes the app asks for.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

	/** Moves the centre to the point, keeping the zoom. */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, 0f, null);
	}

	/** Centres the box and zooms so that it shows whole. */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate(null, 0f, bounds);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, 1f, null);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, -1f, null);
	}
}
