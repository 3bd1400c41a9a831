/*
 * Geocodes an address within a city using the Baidu GeoCoder and stores the resulting coordinates
 * in UserCache. The constructor registers this object as the result listener and saves the city at
 * once. run() starts the asynchronous query, and onGetGeoCodeResult destroys the coder before
 * storing a successful location. Because the coder is destroyed after the first result, each
 * instance handles a single search.
 */
package com.ac.together.utils;

import android.util.Log;

import com.ac.together.model.UserCache;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * <p>Function: 地址Geo查询工具,无返回值，查询结果保存在用户缓存中 </p>
 */
public class BLoc implements OnGetGeoCoderResultListener, Runnable
{
    private static final String LTAG = BLoc.class.getSimpleName();

    GeoCoder mSearch = null; // 搜索模块

    String cityName = null; // 城市名
    String addr = null; // Geo查询地址

    public BLoc(String cityName_, String addr_)
    {
        mSearch = GeoCoder.newInstance();
        // 注册geo查询结果监听
        mSearch.setOnGetGeoCodeResultListener(this);

        // 缓存城市名
        UserCache userCache = (UserCache) new UserCache().query();
        // The city is saved before any search runs, so the cached city changes even when the
        // geocode later fails.
        userCache.setCity(cityName_);
        userCache.save();

        this.cityName = cityName_;
        this.addr = addr_;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {
        // The coder is destroyed before the result is checked, so it is released on both the
        // failure and the success path.
        mSearch.destroy();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Log.e(LTAG, "抱歉，未能找到结果");
            return;
        }

        // 保存到缓存
        UserCache userCache = (UserCache) new UserCache().query();
        // Re-reads the cache and overwrites its coordinates with the geocoded location.
        userCache.setLatLng(result.getLocation());
        userCache.save();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {

    }

    @Override
    public void run()
    {
        mSearch.geocode(new GeoCodeOption().city(cityName).address(addr));
    }

}
