// Stand-in for the Baidu map SDK's PoiDetailResult: the type of OnGetPoiSearchResultListener.onGetPoiDetailResult.
// The app asks for no place details, so the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
