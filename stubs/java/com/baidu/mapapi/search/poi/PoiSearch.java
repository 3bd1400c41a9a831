// Stand-in for the Baidu map SDK's PoiSearch: instead of Baidu's servers, searchInCity looks up the stand-in's
// place list for places of the city whose name or address contains the keyword and answers the asked page of them
// on the main thread (RESULT_NOT_FOUND when the page is empty); no answer arrives after destroy().
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public void searchInCity(PoiCitySearchOption option) {
		List<Places.Place> found = Places.find(option.city, option.keyword);
		List<PoiInfo> page = new ArrayList<PoiInfo>();
		int from = option.pageNum * option.pageCapacity;
		for (int i = from; i >= 0 && i < found.size() && i < from + option.pageCapacity; i++) {
			page.add(found.get(i).toPoiInfo());
		}
		final PoiResult result = page.isEmpty() ? new PoiResult(ERRORNO.RESULT_NOT_FOUND, null)
				: new PoiResult(ERRORNO.NO_ERROR, page);
		Places.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
