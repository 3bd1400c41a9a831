// Stand-in for the Baidu map SDK's GeoCoder: instead of Baidu's servers it looks up the stand-in's place list.
// geocode answers the position of the first place of the city whose name or address contains the address;
// reverseGeoCode answers the address of the place nearest to the point. Answers reach the listener on the main
// thread, RESULT_NOT_FOUND when nothing matches; none arrive after destroy().
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		List<Places.Place> found = Places.find(option.city, option.address);
		final GeoCodeResult result = found.isEmpty() ? new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null)
				: new GeoCodeResult(ERRORNO.NO_ERROR, found.get(0).location);
		Places.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		Places.Place place = option.location == null ? null : Places.nearest(option.location);
		final ReverseGeoCodeResult result = place == null ? new ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null)
				: new ReverseGeoCodeResult(ERRORNO.NO_ERROR, place.address);
		Places.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
