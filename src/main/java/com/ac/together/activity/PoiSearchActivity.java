/*
 * Map screen for picking a place, which hands the choice back through ACApplication.paramObj with
 * RESULT_OK. Dragging the map marks the point under the screen centre, stores it in poiInfo and
 * reverse geocodes it to fill in the address. Typing in the search box asks for suggestions in the
 * order's home city, and picking one runs a city POI search whose first result is returned at
 * once. The confirm button, which returns poiInfo, is hidden while the user types and shown again
 * when the map stops moving. textChgFromCode keeps an address written into the box from starting a
 * new suggestion request.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.ac.libs.baidu.map.BaiduMapUtil;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACSysUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragmentActivityWithBaidu;
import com.ac.together.model.Order;
import com.ac.together.model.UserCache;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import org.apache.log4j.Logger;

public class PoiSearchActivity extends BaseFragmentActivityWithBaidu implements OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	private static final Logger LOG = Logger.getLogger(PoiSearchActivity.class.getSimpleName());

	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;

	private BaiduMap mBaiduMap = null;
	private MapView mMapView = null;
	public GeoCoder mSearch = null; // 搜索模块，获得经纬度

	/**
	 * Marker image for the chosen centre point, recycled in onDestroy.
	 */
	BitmapDescriptor mapCenterBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.map_center); // 地图中心点
	
	private AutoCompleteTextView keyWorldsView = null;
	private Button navLeftBtn = null;
	private Button navRightBtn = null;
	private ArrayAdapter<String> sugAdapter = null;
	/**
	 * Page number for searchPoi. It is not changed in this class, so only the first page is
	 * requested.
	 */
	private int load_Index = 0;
	/**
	 * Set just before code writes the geocoded address into the search box, and cleared by the
	 * next text change, so it covers a single setText.
	 */
	private boolean textChgFromCode = false;
	/**
	 * The place chosen by moving the map. location is set when the map stops and address when the
	 * reverse geocode answers.
	 */
	private PoiInfo poiInfo = new PoiInfo();
	/**
	 * Supplies the home city name that limits both the suggestion and the POI search.
	 */
	private Order order = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_search_activity);
		
		order = ACPref.getInstance().getObject(Order.class);
		navLeftBtn = (Button) findViewById(R.id.nav_left_btn);
		navLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		navRightBtn = (Button) findViewById(R.id.nav_right_btn);
		navRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming hands over poiInfo as it stands, so its address is null if the
				// geocode has not answered yet.
				ACApplication.paramObj = poiInfo;
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// 初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化建议搜索模块，注册建议搜索事件监听
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.searchkey);

		sugAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line);
		keyWorldsView.setAdapter(sugAdapter);
		keyWorldsView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The progress bar shown here is closed in onGetPoiResult, or in
				// onGetReverseGeoCodeResult if that comes first.
				ACApplication.showProgressBar(cxt);
				searchPoi();
			}
		});

		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showScaleControl(false); // 隐藏比例尺
		mMapView.showZoomControls(false); // 隐藏缩放控件

		mBaiduMap = mMapView.getMap();

		// Centres on the cached position when one exists. Otherwise the map keeps its default view
		// until onReceiveLocation moves it.
		UserCache userCache = (UserCache) new UserCache().query();
		if (ACUtil.isNotNull(userCache.getLatLng())) {
			BaiduMapUtil.setCenter(mBaiduMap, userCache.getLatLng());
		}

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
				ACSysUtil.hideSoftInput(keyWorldsView);
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				navRightBtn.setVisibility(View.VISIBLE);
				// Turns the screen-centre pixel into map coordinates, so the chosen point is
				// whatever sits under the centre.
				LatLng latLng = mBaiduMap.getProjection().fromScreenLocation(ACSysUtil.screenCenter);
				// Clearing first leaves only the newest centre marker on the map.
				mBaiduMap.clear();
				OverlayOptions overlayOptions = new MarkerOptions()
						.position(latLng)
						.icon(mapCenterBitmapDescriptor);
				
				// The location updates at once, but the address only arrives with the reverse
				// geocode result. Until then the address is cleared, so confirming early returns no
				// address rather than the earlier one.
				poiInfo.location = latLng;
				poiInfo.address = null;
				mBaiduMap.addOverlay(overlayOptions);
				startReverseGeoCode(latLng);
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
				
			}
		});

		keyWorldsView.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

				// Empty text never asks for suggestions, and text set by code is skipped. Only
				// user edits hide the confirm button and send a request.
				if (cs.length() > 0) {
					 if (textChgFromCode) {
					 } else {
						 // 搜索框中每改变一次，就进行一次查找
						 navRightBtn.setVisibility(View.GONE);
						 mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
						 .keyword(cs.toString()).city(order.getHomeCityName()));
					 }
				}
				// The flag is reset after every change, empty or not, so it only swallows the one
				// change that followed it being set.
				textChgFromCode = false;
			}
		});

		Button zoomInBtn = (Button) findViewById(R.id.zoom_in);
		zoomInBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaiduMapUtil.zoomIn(mBaiduMap);
			}
		});

		Button zoomOutBtn = (Button) findViewById(R.id.zoom_out);
		zoomOutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaiduMapUtil.zoomOut(mBaiduMap);
			}
		});
	}

	@Override
	protected void onPause() {
		// The MapView is told of pause and resume so it can follow the activity's lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Both searches are destroyed before the map view.
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		mapCenterBitmapDescriptor.recycle();
	}

	/**
	 * Reads the current box text and asks for one page of up to 20 POIs in the home city. The
	 * answer arrives in onGetPoiResult.
	 */
	public void searchPoi() {
		EditText editSearchKey = (EditText) findViewById(R.id.searchkey);
		mPoiSearch
				.searchInCity((new PoiCitySearchOption())
						.city(order.getHomeCityName())
						.keyword(editSearchKey.getText().toString())
						.pageNum(load_Index).pageCapacity(20));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// The progress bar shown on picking a suggestion closes on every answer. On not found it
		// only logs and stays open. Errors other than NO_ERROR are also ignored.
		ACApplication.dismissProgressBar();
		// A null result takes the same path as not found.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			LOG.error("未找到poi结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// The first POI is used. An empty list leaves the screen open, like not found.
			if (result.getAllPoi().size() > 0) {
				ACApplication.paramObj = result.getAllPoi().get(0);
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null answer or null list is ignored, leaving the previous suggestions in the
		// drop-down.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// The list is replaced rather than appended to, and entries with a null key are left out.
		sugAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				sugAdapter.add(info.key);
			}
		}
		sugAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		super.onGetReverseGeoCodeResult(result);
		// Set before setText so that the address written into the box does not start a suggestion
		// request or hide the confirm button.
		textChgFromCode = true;
		keyWorldsView.setText(result.getAddress());
		// Completes poiInfo with the address for the location stored when the map stopped.
		poiInfo.address = result.getAddress();
		ACApplication.dismissProgressBar();
	}
	
	/**
	 * 定位SDK监听函数
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		super.onReceiveLocation(location);
		// The location client is stopped on the first update received here.
		mLocClient.stop();
		// map view 销毁后不在处理新接收的位置
		if (location == null || mMapView == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		// Only the first fix animates the map to the user's position; later calls just update the
		// location dot.
		if (isFirstLoc) {
			isFirstLoc = false;
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);
		}
	}
}
