// Stand-in for the Baidu map SDK's SuggestionSearch: instead of Baidu's servers, requestSuggestion looks up the
// stand-in's place list for places of the city whose name or address contains the keyword and suggests their names
// on the main thread (RESULT_NOT_FOUND and no list when none matches); no answer arrives after destroy().
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public void requestSuggestion(SuggestionSearchOption option) {
		List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (Places.Place place : Places.find(option.city, option.keyword)) {
			SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
			info.key = place.name;
			suggestions.add(info);
		}
		final SuggestionResult result = suggestions.isEmpty() ? new SuggestionResult(ERRORNO.RESULT_NOT_FOUND, null)
				: new SuggestionResult(ERRORNO.NO_ERROR, suggestions);
		Places.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
