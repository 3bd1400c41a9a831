/*
 * Immutable latitude and longitude pair; both fields are final and are set only by the
 * constructor.
 */
package com.ac.libs.model;

/**
 * 经纬度
 */
public class LatLng {
	private final double lat;
	private final double lng;

	public LatLng(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
