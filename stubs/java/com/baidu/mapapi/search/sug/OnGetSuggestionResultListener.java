// Stand-in for the Baidu map SDK's OnGetSuggestionResultListener: receives SuggestionSearch's answers on the main
// thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
