/*
 * Adds Baidu location and geocoding on top of the base activity, with this activity as the
 * listener for both. The location client and geocoder are created lazily by startLoc,
 * startReverseGeoCode or startGeocode, and results come back asynchronously through the callbacks.
 * In this class the location callback is empty and the geocode callbacks only log failures, so
 * subclasses override them to use results. onDestroy stops the client and destroys the geocoder
 * before the base teardown.
 */
package com.ac.together.base;

import com.ac.libs.utils.ACUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.apache.log4j.Logger;

/**
 * 封装百度MAP工具，用于获取定位和地址解析
 */
public class BaseFragmentActivityWithBaidu extends BaseFragmentActivity implements OnGetGeoCoderResultListener, BDLocationListener {
	private final static Logger LOG = Logger.getLogger(BaseFragmentActivityWithBaidu.class.getSimpleName());

	// 定位
	public boolean isFirstLoc = true;// 是否第一次定位
	public LocationClient mLocClient = null;

	// 搜索相关
	public GeoCoder mSearch = null;// 搜索模块，也可去掉地图模块独立使用

	/**
	 * 初始化定位clients
	 */
	public void iniLocationClient() {
		// Uses cxt set in onCreate, so this must run after onCreate.
		mLocClient = new LocationClient(cxt);// 定位SDK 的核心类
		mLocClient.registerLocationListener(this);// 注册定位监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		// 10 s is only the initial interval; startLoc overwrites it before starting.
		int span = 10000;// 默认扫描间隔，10秒
		option.setScanSpan(span);
		mLocClient.setLocOption(option);
	}

	/**
	 * 初始化geocode
	 */
	public void iniGeoCoder() {
		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onDestroy() {
		// 如果为空，则不用stop、destroy
		if (ACUtil.isNotNull(mLocClient)) {
			// 退出时销毁定位
			mLocClient.stop();
		}
		if (ACUtil.isNotNull(mSearch)) {
			// 释放地理编码检索实例
			mSearch.destroy();
		}
		super.onDestroy();
	}

	// ******************百度接口***************************
	@Override
	public void onReceiveLocation(BDLocation location) {
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Null or error results are logged; successful results are left to subclass overrides.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 详情请查看类{@link SearchResult.ERRORNO}
			LOG.error("抱歉，未能找到结果");
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 详情请查看类{@link SearchResult.ERRORNO}
			LOG.error("抱歉，未能找到结果");
		}
	}

	// ***********************utils****************************

	/**
	 * 通过baidu去定位出位置信息
	 * 
	 * @param scanSpan
	 *            毫秒 关闭：LocationClientOption.setScanSpan(0) 1000ms，5000ms，10000ms
	 */
	public void startLoc(int scanSpan) {
		if (ACUtil.isNull(mLocClient)) {
			iniLocationClient();
		}

		// Reads back the current option, changes only the interval and reapplies it: startLoc(0)
		// gets a single fix, startLoc(5000) a fix every 5 s.
		LocationClientOption option = mLocClient.getLocOption();
		option.setScanSpan(scanSpan);// 扫描间隔：0为只定位一次，非0为不断地去定位
		mLocClient.setLocOption(option);

		mLocClient.start();
	}

	/**
	 * 通过baidu去根据坐标位置去获取实际地址
	 */
	public void startReverseGeoCode(LatLng latLng) {
		if (ACUtil.isNull(mSearch)) {
			iniGeoCoder();
		}
		// The address arrives later in onGetReverseGeoCodeResult.
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	/**
	 * 通过baidu去根据地址去获取经纬度
	 */
	public void startGeocode(String cityName, String addr) {
		if (ACUtil.isNull(mSearch)) {
			iniGeoCoder();
		}
		// The coordinates arrive later in onGetGeoCodeResult.
		mSearch.geocode(new GeoCodeOption().city(cityName).address(addr));
	}
}
