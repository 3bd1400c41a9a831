/*
 * Runs a Baidu keyword search inside a city and stores the location of the first result in
 * UserCache. The constructor registers this object as the listener, saves the city at once, and
 * uses the city name as the keyword when none is given. run() asks for the first results page, and
 * onGetPoiResult destroys the search module before handling the outcome. A failed or empty result
 * leaves the cached coordinates unchanged, so each instance handles a single search.
 */
package com.ac.together.utils;

import android.util.Log;

import com.ac.libs.utils.ACUtil;
import com.ac.together.model.UserCache;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

/**
 * <p>Function: 百度城市关键字查询，结果保存在用户缓存中 </p>
 */
public class BPoiSearch implements OnGetPoiSearchResultListener, Runnable
{
    private static final String LTAG = BPoiSearch.class.getSimpleName();
    private PoiSearch mPoiSearch = null;

    String cityName = null; // 城市
    String keyword = null; // 坐标检索关键字

    public BPoiSearch(String cityName_, String keyword_)
    {
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 缓存城市名
        UserCache userCache = (UserCache) new UserCache().query();
        // The city is saved before searching, so it changes even if no result arrives.
        userCache.setCity(cityName_);
        userCache.save();

        this.cityName = cityName_;
        // An empty keyword falls back to the city name, e.g. city "Beijing" with keyword ""
        // searches "Beijing" in Beijing.
        if (ACUtil.isEmpty(keyword_))
            this.keyword = cityName_;
        else
            this.keyword = keyword_;
    }

    /**
     * Releases the search module without waiting for a result.
     */
    protected void onDestroy()
    {
        mPoiSearch.destroy();
    }

    @Override
    public void onGetPoiResult(PoiResult result)
    {
        // Destroyed before the result is checked, so it is released on every outcome.
        mPoiSearch.destroy();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Log.e(LTAG, "抱歉，未能找到结果");
            return;
        }
        List<PoiInfo> poiInfos = result.getAllPoi();
        if (poiInfos.size() <= 0)
            return;

        // Only the first result is used; its location replaces the cached coordinates.
        PoiInfo poiInfo = poiInfos.get(0);
        // 保存到缓存
        UserCache userCache = (UserCache) new UserCache().query();
        userCache.setLatLng(poiInfo.location);
        userCache.save();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result)
    {

    }

    @Override
    public void run()
    {
        // pageNum(0) requests the first page of results.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(cityName).keyword(keyword).pageNum(0));
    }

}
