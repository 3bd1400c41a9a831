// Stand-in for the Baidu map SDK's Marker: a marker on the map, shown as a tappable child view of the MapView.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
	private final LatLng position;
	private final int zIndex;
	/** Its view on the MapView, bottom centre on its point. */
	final View view;

	Marker(MarkerOptions options, View view) {
		this.position = options.position;
		this.zIndex = options.zIndex;
		this.view = view;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getZIndex() {
		return zIndex;
	}
}
