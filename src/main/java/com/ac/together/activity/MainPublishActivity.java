/*
 * Lets the user publish an order. The home address comes from a POI search screen, the travel type
 * from an action sheet, the vehicle from a radio group and a remark from free text, and the
 * confirm button posts the order to the create-order API. When started with a DecOrderToTake
 * extra, the screen shows that order, changes its title and adds a right button that cancels it on
 * the server after a confirm dialog. onCreate builds the shared order field from stored
 * preferences, then ini() wires the views and, for an existing order, swaps that field for the
 * passed one. A successful create, update or cancel broadcasts ACTION_RELOAD_ORDER so order lists
 * can reload.
 */
package com.ac.together.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ac.libs.baidu.map.BaiduMapUtil;
import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACActionSheet;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.adapter.MainLineCondAdapter;
import com.ac.together.base.ACApplication;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.DecOrderToTake;
import com.ac.together.code.EncOrderID;
import com.ac.together.model.ATwoText;
import com.ac.together.model.Order;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.ObjUtil;
import com.ac.together.utils.Vali;
import com.ac.together.utils.enums.TravelTypeEnum;
import com.ac.together.utils.enums.VehicleEnum;
import com.ac.together.view.TitleView;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class MainPublishActivity extends BaseFragmentActivity {
    private static Logger LOG = Logger.getLogger(MainPublishActivity.class);
    /**
     * Order being edited and later posted. Every listener reads this field when its event fires,
     * so the picker, the address result and the confirm button all see the swap that ini() makes
     * for an existing order.
     */
    private Order order = null;
    /**
     * Order passed in by the caller; null means a new order, and that decides the title, the
     * cancel button and the added-versus-updated toast.
     */
    private DecOrderToTake decOrderToTake = null;

    MainLineCondAdapter mainLineCondAdapter = null;
    List<ATwoText> lists = new ArrayList<ATwoText>();

    /**
     * Assigned in ini() and written again by onActivityResult when a place is chosen.
     */
    private EditText addrET = null;
    /**
     * Request code for the POI search; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_ADDR = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_publish_fragment);
        TitleView.TitleViewBuilder titleViewBuilder = new TitleView.TitleViewBuilder()
                .navLeftBtnText(R.string.nav_item_back)
                .onClickLeftBtn(new OnClickBack())
                .navTitleText(R.string.nav_main_publish_order);
        // 如果有订单, 显示订单相关信息
        if (getIntent().hasExtra(DecOrderToTake.class.getName())) {
            // The extra's key is the DecOrderToTake class name; reading it here, before ini()
            // runs, is what lets ini() fill the form from it.
            decOrderToTake = (DecOrderToTake) getIntent().getSerializableExtra(DecOrderToTake.class.getName());
            titleViewBuilder.navTitleText(R.string.nav_main_already_publish_order)
                    .navRightBtnText(R.string.nav_item_cancel_order)
                    .onClickRightBtn(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ACDialog.getInstance().ini(cxt, R.string.toast_main_cancel_order, null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The cancel request carries only the passed order's ID.
                                    EncOrderID encOrderID = new EncOrderID(decOrderToTake.orderID);
                                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_CANCEL_ORDER, encOrderID,
                                            new AsyncJsonHttpResponseHandler(cxt, true) {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                    super.onSuccess(statusCode, headers, response);
                                                    ACDecBase decBase = new ACDecBase(response);
                                                    // 取消订单, 通知刷新订单, 退出当前窗口
                                                    if (decBase.codeSuc()) {
                                                        // 通知刷新订单
                                                        Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
                                                        sendBroadcast(intent);
                                                        // After a successful cancel, the screen closes only
                                                        // when the user dismisses the success dialog.
                                                        ACDialog.getInstance().ini(cxt, R.string.toast_main_order_cancel_suc, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                finish();
                                                            }
                                                        }).show();
                                                    } else {
                                                        // On a business error the screen stays open and the
                                                        // order is unchanged.
                                                        ACDialog.getInstance().iniErrBusiness(cxt).show();
                                                    }
                                                    // Called after both branches, so the handler
                                                    // finishes its business handling whatever the
                                                    // result.
                                                    super.onBusinessFinish();
                                                }
                                            });
                                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                                }
                            }).show();
                        }
                    });
        }
        iniNav(titleViewBuilder);

        order = ACPref.getInstance().getObject(Order.class);
        // Blanks the stored home latitude and longitude so they are not carried into this order;
        // picking a place sets the location through setHomeLoc instead.
        order.setHomeLat("");
        order.setHomeLng("");
        // The account always comes from the stored User. The travel type defaults to the business
        // constant's toString(), and a pick from the action sheet later replaces it with the item
        // index as a string.
        User user = ACPref.getInstance().getObject(User.class);
        order.setAcc(user.getAcc());
        order.setTravelType(TravelTypeEnum.business.toString());

        ini();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled, so backing out of the search leaves the address and
        // the order as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADDR:
                    // The chosen place arrives through the static ACApplication.paramObj, not
                    // through the result Intent.
                    PoiInfo poiInfo = (PoiInfo) ACApplication.paramObj;
                    // A place that fails isGoodPoiInfo is ignored, leaving both the text field and
                    // the order unchanged.
                    if (BaiduMapUtil.isGoodPoiInfo(poiInfo)) {
                        addrET.setText(poiInfo.address);
                        order.setHomeAddr(poiInfo.address);
                        order.setHomePoiName(poiInfo.name);
                        order.setHomeLoc(poiInfo.location);
                    }
                    break;
            }
        }
    }

    /**
     * Wires the form's views and listeners, then fills the form when an existing order was passed
     * in. It relies on decOrderToTake having been read in onCreate.
     */
    public void ini() {
        final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.vehicle);
        addrET = (EditText) findViewById(R.id.addr);
        // The field acts as a picker, so the first touch opens the POI search; returning false
        // lets the EditText still process the touch.
        addrET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent intent = new Intent(cxt, PoiSearchActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ADDR);
                }
                return false;
            }
        });
        final EditText travelTypeET = (EditText) findViewById(R.id.travel_type);
        // Same picker pattern for the travel type, but with an action sheet built from
        // R.array.travel_type.
        travelTypeET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ACActionSheet sheet = new ACActionSheet(cxt);
                    sheet.setCancelableOnTouchMenuOutside(true);
                    sheet.setCancelButtonTitle(ACUtil.getResStr(R.string.title_cancel));
                    sheet.addItems(ACUtil.getResArr(R.array.travel_type));
                    sheet.setItemClickListener(new ACActionSheet.MenuItemClickListener() {
                        @Override
                        public void onItemClick(ACActionSheet acActionSheet, int i) {
                            // Stores the picked index as a string, e.g. the second item gives "1",
                            // and shows that item's title in the field.
                            order.setTravelType(ACUtil.int2str(i));
                            travelTypeET.setText(acActionSheet.getItemTitle(i));
                        }
                    });
                    sheet.createItems();
                    sheet.showMenu();
                }
                return false;
            }
        });
        final EditText remarkET = (EditText) findViewById(R.id.remark);
        Button confirmBtn = (Button) findViewById(R.id.btn);
        confirmBtn.setText(R.string.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs on the order as it stands. Vehicle and remark are copied in only
                // after it passes, so a failed check leaves them unset.
                if (Vali.valiOrder(cxt, order)) {
                    // Maps the checked radio button's resource id to the vehicle value; the
                    // prefill in ini() does the reverse with getResID.
                    order.setVehicle(VehicleEnum.getOrdinalFromResId(radioGroup.getCheckedRadioButtonId()));
                    order.setRemark(ACUtil.getETValue(remarkET));
                    AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_CREATE_ORDER, order,
                            new AsyncJsonHttpResponseHandler(cxt, true) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    super.onSuccess(statusCode, headers, response);
                                    // The response is decoded with DecOrderToTake as the body
                                    // type, though only the result code is read here.
                                    ACDecBase decBase = new ACDecBase(response, DecOrderToTake.class);
                                    if (decBase.codeSuc()) {
                                        // 新增或修改成功
                                        if (ACUtil.isNull(decOrderToTake)) {
                                            ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_order_add_suc));
                                        } else {
                                            ACToast.getInstance().show(new ACToast.Builder().text(R.string.toast_order_upd_suc));
                                        }

                                        // 通知刷新订单
                                        Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
                                        sendBroadcast(intent);
                                        ObjUtil.improve(cxt, true);
                                    } else {
                                        // On failure the form stays filled so the user can retry.
                                        ACToast.getInstance().showBusinessErr();
                                    }
                                    super.onBusinessFinish();
                                }
                            });
                    asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
                }
            }
        });

        // For an existing order the field is replaced, which drops the defaults set in onCreate
        // (blank coordinates, stored account, business travel type) and keeps the passed order's
        // own values. Later picks and the confirm post then go to that object.
        if (ACUtil.isNotNull(decOrderToTake)) {
            order = decOrderToTake;
            // The vehicle is shown by checking the radio button whose resource id the enum gives
            // for the stored value.
            radioGroup.check(VehicleEnum.getResID(decOrderToTake.getVehicle()));
            addrET.setText(decOrderToTake.getHomeAddr());
            // The stored travel type code is turned back into its description for display.
            travelTypeET.setText(TravelTypeEnum.getDesc(decOrderToTake.getTravelType()));
            remarkET.setText(decOrderToTake.getRemark());
        }
    }
}
