/*
 * Gives fragments device location and geocoding callbacks through the Baidu location and map
 * search libraries. iniLocationClient builds a client with GPS on, bd09ll coordinates and a
 * 10-second interval, and registers the fragment as its listener. startLoc creates the client on
 * first use, replaces the interval and starts it. iniGeoCoder registers the fragment for geocode
 * and reverse-geocode results, and either kind shows a toast when nothing is found. onDestroy
 * stops the client and destroys the geocoder if they were created.
 */
package com.ac.together.base;

import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/** 关于百度的功能 */
public class BaseFragmentWithBaidu extends BaseFragment implements OnGetGeoCoderResultListener, BDLocationListener {

    public boolean         isFirstLoc = true; // 是否首次定位
    public LocationClient  mLocClient;

    public GeoCoder        mSearch    = null;       // 搜索模块

    // -------------------------------------------- 定位 ----------------------------------
    public void iniLocationClient() {
        mLocClient = new LocationClient(fragmentActivity);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 10000 ms gives a fix every 10 seconds until startLoc replaces the value.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
    }

    /**
     * Has no body here; subclasses override it to handle each location fix.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {

    }

    /**
     * timeMil is in milliseconds, so startLoc(5000) asks for a fix every 5 seconds; the current
     * option is read back, so GPS and coordinate settings are kept.
     */
    public void startLoc(int timeMil) {
        if (ACUtil.isNull(mLocClient)) {
            iniLocationClient();
        }
        LocationClientOption option = mLocClient.getLocOption();
        option.setScanSpan(timeMil);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    // -------------------------------------------- 地址 ----------------------------------
    public void iniGeoCoder() {
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    /**
     * A null result, or any error code other than NO_ERROR, shows the not-found toast; successful
     * results are not handled here, and the same rule applies to forward geocoding below.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 逆地理编码查询结果回调函数
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ACToast.getInstance().show(
                    new ACToast.Builder().text("抱歉，未能找到结果"));
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // 地理编码查询结果回调函数
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ACToast.getInstance().show(
                    new ACToast.Builder().text("抱歉，未能找到结果"));
        }
    }

    // -------------------------------------------- 共通方法 ----------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover fragments that never called startLoc, iniLocationClient or
        // iniGeoCoder.
        if (ACUtil.isNotNull(mLocClient)) {
            mLocClient.stop();
        }
        if (ACUtil.isNotNull(mSearch)) {
            mSearch.destroy();
        }
    }

}
