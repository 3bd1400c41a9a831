// Stand-in for the Baidu map SDK's SDKInitializer: the real one loads the SDK's native library and checks the
// API key; this one loads the place list that the stand-in searches (GeoCoder, PoiSearch, SuggestionSearch) use.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.core.Places;

public class SDKInitializer {

	public static void initialize(Context context) {
		Places.load();
	}
}
