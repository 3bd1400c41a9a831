/*
 * Shows the open carpool orders for the user's stored flight as markers on a Baidu map and lets
 * the user publish, edit, view or join an order. queryOrderToTakes posts the query built from the
 * stored Order, refills listData and redraws one marker per order, using the order's list index as
 * the marker's zIndex. Marker clicks, the publish button and the recover button all read that
 * shared listData. The recover button also reads the static ACUtil bounds computed by the last
 * query. The query runs 500 ms after setup, again on each ACTION_RELOAD_ORDER broadcast, and from
 * the recover button.
 */
package com.ac.together.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ac.libs.baidu.map.BaiduMapUtil;
import com.ac.libs.citySel.CitySel;
import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.activity.MainOrderDetailActivity;
import com.ac.together.activity.MainPublishActivity;
import com.ac.together.adapter.MainLineListAdapter;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragment;
import com.ac.together.code.DecOrderToTake;
import com.ac.together.code.EncQueryOrderToTake;
import com.ac.together.model.Order;
import com.ac.together.model.User;
import com.ac.together.model.UserCache;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.ObjUtil;
import com.ac.together.view.TitleView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class MainFragment extends BaseFragment implements View.OnClickListener {

    private static Logger LOG = Logger.getLogger(MainFragment.class.getSimpleName());

    /**
     * Back handler installed as the default onClickBack; it finishes the whole host activity
     * rather than popping a fragment.
     */
    public class OnClickBackHome implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            fragmentActivity.finish();
        }
    }

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;

    /**
     * Created with the fragment so that the same instance registered in onActivityCreated is the
     * one unregistered in onDestroy.
     */
    private ReceiverNewOrder receiverNewOrder = new ReceiverNewOrder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    private LayoutInflater layoutInflater = null;

    private static final int REQUEST_CODE_CITY_SEL = 1000;
    private static final int REQUEST_CODE_ORDER_ADD_UPD = REQUEST_CODE_CITY_SEL + 1;

    /**
     * Set once at least one marker has been added, so a later refresh calls mBaiduMap.clear() only
     * when there are markers to remove.
     */
    private boolean hasOverlayer = false;
    /**
     * Marker icons chosen per order: creator versus other user, and waiting versus not waiting.
     * All four are recycled in onDestroy, so nothing may use them after that.
     */
    BitmapDescriptor orderSelfSingleBD = BitmapDescriptorFactory.fromResource(R.drawable.order_self_single);
    BitmapDescriptor orderSelfDoubleBD = BitmapDescriptorFactory.fromResource(R.drawable.order_self_double);
    BitmapDescriptor orderOtherSingleBD = BitmapDescriptorFactory.fromResource(R.drawable.order_other_single);
    BitmapDescriptor orderOtherDoubleBD = BitmapDescriptorFactory.fromResource(R.drawable.order_other_double);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ACApplication.dealInfoBadgeIV();

        // The stored order supplies the home city used as the title.
        final Order orderOld = ACPref.getInstance().getObject(Order.class);

        layoutInflater = LayoutInflater.from(fragmentActivity);

        // 默认点击返回首页
        this.onClickBack = new OnClickBackHome();
        this.setTabBarVisibility(View.VISIBLE);

        User user = ACPref.getInstance().getObject(User.class);

        String title = orderOld.getHomeCityName();
        // Visitors always see the fixed city name instead of the stored home city.
        if (user.acisVisitor()) {
            title = "北京";
        }
        TitleView.TitleViewBuilder titleViewBuilder = new TitleView.TitleViewBuilder()//
                .navLeftBtnText(R.string.nav_item_back)//
                .onClickLeftBtn(onClickBack)//
                .navTitleText(title)//
                .onClickTitleBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })//
                .navRightBtnText(R.string.nav_main_publish)//
                .onClickRightBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publishing is refused when the user already created an order in the list
                        // (acc matches) or is listed as its passenger (cusAccs equals the user's
                        // acc). The first such order found decides which message is shown.
                        if (ObjUtil.isLogin(fragmentActivity)) {
                            User user = ACPref.getInstance().getObject(User.class);
                            for (DecOrderToTake item : listData) {
                                if (ACUtil.isEquals(user.getAcc(), item.getAcc())) {
                                    ACDialog.getInstance().ini(fragmentActivity, R.string.toast_main_already_create).show();
                                    return;
                                } else if (ACUtil.isEquals(user.getAcc(), item.getCusAccs())) {
                                    ACDialog.getInstance().ini(fragmentActivity, R.string.toast_main_already_join).show();
                                    return;
                                }
                            }
                            startActivity(fragmentActivity, MainPublishActivity.class);
                        }
                    }
                });
        iniNav(titleViewBuilder);

        // The SDK's own scale and zoom controls are hidden; the zoom_in and zoom_out buttons below
        // drive zooming instead.
        mMapView = (MapView) parentView.findViewById(R.id.bmapView);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();

        Button button = (Button) parentView.findViewById(R.id.main_recover_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-query when the last query is older than 10 seconds, otherwise just re-frame the map
                if (ACUtil.isDefaultLong(dateLastQuery) || System.currentTimeMillis() - dateLastQuery > 10000L) {
                    queryOrderToTakes(true);
                } else {
                    // Within the 10 s window no request is sent: the map is re-framed to the
                    // min/max bounds left by the last query, or, with no orders, centred on the
                    // cached user location when one exists.
                    if (ACUtil.isNotEmpty(listData)) {
                        BaiduMapUtil.setRegion(mBaiduMap, new LatLng(ACUtil.minLat, ACUtil.minLng), //
                                new LatLng(ACUtil.maxLat, ACUtil.maxLng));
                    } else {
                        UserCache userCache = (UserCache) new UserCache().query();
                        if (ACUtil.isNotNull(userCache.getLatLng())) {
                            BaiduMapUtil.setCenter(mBaiduMap, userCache.getLatLng());
                        }
                    }
                }
            }
        });

        Button zoomInBtn = (Button) parentView.findViewById(R.id.zoom_in);
        zoomInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduMapUtil.zoomIn(mBaiduMap);
            }
        });
        Button zoomOutBtn = (Button) parentView.findViewById(R.id.zoom_out);
        zoomOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduMapUtil.zoomOut(mBaiduMap);
            }
        });

        // Other screens trigger a silent reload through this broadcast; the receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Const.ACTION_RELOAD_ORDER);
        fragmentActivity.registerReceiver(receiverNewOrder, intentFilter);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each marker's zIndex is its index in listData, set in queryOrderToTakes, so it
                // serves as the lookup key for the clicked order; for example, the third order
                // drawn has zIndex 2 and maps back to listData.get(2).
                if (marker.getZIndex() >= listData.size()) {
                    LOG.error("点击的overlay不在范围内,出现异常了,return");
                }
                final DecOrderToTake decOrderToTake = listData.get(marker.getZIndex());
                // The popup is inflated without a parent and turned into a bitmap, so it serves
                // only as the image of the InfoWindow; clicks arrive through the listener below.
                Button button = (Button) layoutInflater.inflate(R.layout.baidu_overlay_paopao, null);
                button.setText(decOrderToTake.acgetPaopaoShow());

                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        if (ObjUtil.isLogin(fragmentActivity)) {
                            // Only the creator of an order that is still waiting to be taken gets
                            // the edit screen; every other case opens the detail screen.
                            if (decOrderToTake.acisCreator() && decOrderToTake.acisWaitTake()) {
                                // 修改
                                Intent intent = new Intent(fragmentActivity, MainPublishActivity.class);
                                intent.putExtra(DecOrderToTake.class.getName(), decOrderToTake);
                                startActivity(intent);
                            } else {
                                // Taking is allowed only if the order has no passenger yet and the
                                // user neither created nor joined any order in the list; the first
                                // match found stops the scan.
                                boolean canTakeOrder = true;
                                if (ACUtil.isNotEmpty(decOrderToTake.cusAccs)) {
                                    canTakeOrder = false;
                                } else {
                                    User user = ACPref.getInstance().getObject(User.class);
                                    for (DecOrderToTake item : listData) {
                                        if (ACUtil.isEquals(user.getAcc(), item.getAcc())) {
                                            canTakeOrder = false;
                                            break;
                                        }
                                        if (ACUtil.isEquals(user.getAcc(), item.getCusAccs())) {
                                            canTakeOrder = false;
                                            break;
                                        }
                                    }
                                }

                                // 查看详情或者增加乘客
                                Intent intent = new Intent(fragmentActivity, MainOrderDetailActivity.class);
                                intent.putExtra(DecOrderToTake.class.getName(), decOrderToTake);
                                intent.putExtra(MainOrderDetailActivity.KEY_CAN_TAKE_ORDER, canTakeOrder);
                                startActivity(intent);
                            }
                        }
                        // The popup is hidden on every click, including when the login check
                        // fails.
                        mBaiduMap.hideInfoWindow();
                    }
                };
                LatLng ll = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                return true;
            }
        });

        // The first query is posted 500 ms after setup on a Handler of the current thread, and it
        // shows a progress dialog.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryOrderToTakes(true);
            }
        }, 500);
    }

    /**
     * Replaced on each successful query; marker zIndex values index into it, so markers and list
     * must be rebuilt together.
     */
    List<DecOrderToTake> listData = new ArrayList<DecOrderToTake>();
    MainLineListAdapter mainLineListAdapter = null;

    /**
     * Start time in milliseconds of the latest query, stamped before the request is sent; the
     * recover button compares it against a 10 s window.
     */
    long dateLastQuery = Long.MAX_VALUE;

    /**
     * Reloads without a progress dialog, so a background refresh does not interrupt the user.
     */
    public class ReceiverNewOrder extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryOrderToTakes(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only the city-selection request is handled, and
        // it puts the chosen city name on the title button.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CITY_SEL: {
                String cityName = data.getStringExtra(CitySel.keyCityName);
                Button titleBtn = (Button) parentView.findViewById(R.id.nav_title_btn);
                titleBtn.setText(cityName);
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Baidu MapView needs the host lifecycle forwarded to it; onResume and onDestroy do
        // the same.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The receiver registered in onActivityCreated is removed here before the marker bitmaps
        // are released.
        fragmentActivity.unregisterReceiver(receiverNewOrder);
        orderSelfSingleBD.recycle();
        orderSelfDoubleBD.recycle();
        orderOtherSingleBD.recycle();
        orderOtherDoubleBD.recycle();
    }

    /**
     * Sends the order query and redraws the map when the response arrives. It always returns true,
     * because the request is only queued here. isShowDialog decides whether the response handler
     * shows a progress dialog.
     */
    private boolean queryOrderToTakes(boolean isShowDialog) {
        // Stamped before sending, so the recover button's 10 s window counts from the request, not
        // from the response.
        dateLastQuery = System.currentTimeMillis();
        // The query key is the flight number, direction and use date of the locally stored Order.
        Order order = ACPref.getInstance().getObject(Order.class);

        final EncQueryOrderToTake encQueryOrderToTake = new EncQueryOrderToTake();
        encQueryOrderToTake.setFlightNo(order.getFlightNo());
        encQueryOrderToTake.setDirection(order.getDirection());
        encQueryOrderToTake.setUseDate(order.getUseDate());
        AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(//
                fragmentActivity, ConstUrl.API_QUERY_ORDER_TO_TAKE, encQueryOrderToTake,//
                new AsyncJsonHttpResponseHandler(fragmentActivity, isShowDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        ACDecBase decBase = new ACDecBase(response, DecOrderToTake.class);
                        // A success code replaces the whole list; with any other code the old list
                        // and markers stay and only the fallback centring below runs.
                        if (decBase.codeSuc()) {
                            listData.clear();
                            listData.addAll(decBase.list);

                            if (ACUtil.isNotNull(mBaiduMap)) {
                                if (hasOverlayer) {
                                    mBaiduMap.clear();
                                    hasOverlayer = false;
                                }
                            }
                            if (ACUtil.isNotEmpty(listData)) {
                                // The bounds are reset and then widened by every order's position,
                                // giving the box used by setRegion here and by the recover button.
                                ACUtil.iniMaxMinLatLng();
                                for (int i = 0; i < listData.size(); i++) {
                                    DecOrderToTake decOrderToTake = listData.get(i);
                                    LatLng latLng = decOrderToTake.acgetLatLng();
                                    ACUtil.setMaxMinLatLng(latLng.latitude, latLng.longitude);
                                    // zIndex i ties the marker to listData index i for the click
                                    // handler.
                                    MarkerOptions overlayOptions = new MarkerOptions().position(decOrderToTake.acgetLatLng()).zIndex(i);
                                    if (decOrderToTake.acisCreator()){
                                        if (decOrderToTake.acisWaitTake()) {
                                            overlayOptions.icon(orderSelfSingleBD);
                                        } else {
                                            overlayOptions.icon(orderSelfDoubleBD);
                                        }
                                    } else {
                                        if (decOrderToTake.acisWaitTake()) {
                                            overlayOptions.icon(orderOtherSingleBD);
                                        } else {
                                            overlayOptions.icon(orderOtherDoubleBD);
                                        }
                                    }
                                    hasOverlayer = true;
                                    mBaiduMap.addOverlay(overlayOptions);
                                }

                                // The map is framed to the bounding box of all orders; the return
                                // skips the location fallback below.
                                BaiduMapUtil.setRegion(mBaiduMap, new LatLng(ACUtil.minLat, ACUtil.minLng), //
                                        new LatLng(ACUtil.maxLat, ACUtil.maxLng));
                                super.onBusinessFinish();
                                return;
                            }
                        }

                        // Reached on a failure code or an empty result: the map centres on the
                        // cached user location if there is one, otherwise it stays where it is.
                        UserCache userCache = (UserCache) new UserCache().query();
                        if (ACUtil.isNotNull(userCache.getLatLng())) {
                            BaiduMapUtil.setCenter(mBaiduMap, userCache.getLatLng());
                        }
                        super.onBusinessFinish();
                    }
                });
        asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
        return true;
    }
}
