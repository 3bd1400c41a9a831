/*
 * Shows an order, the comments about the other account on it and the comment statistics, and lets
 * the user take the order. The order arrives as a serializable intent extra. The right-hand title
 * button is a plain label if the order already has customer accounts, a "take order" action if
 * canTakeOrder is true, and absent otherwise. The list holds the order at index 0 and the
 * statistics object at index 1, added on the first response, followed by comments; each load-more
 * request sends the last comment's time.
 */
package com.ac.together.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.scrollListView.ACScrollListViewBody;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.adapter.OrderDetailAdapter;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.DecComment;
import com.ac.together.code.DecCommentCount;
import com.ac.together.code.DecOrderToTake;
import com.ac.together.code.EncQueryComment;
import com.ac.together.code.EncTakeOrder;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.ObjUtil;
import com.ac.together.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

//订单详情
public class MainOrderDetailActivity extends BaseFragmentActivity implements ACScrollListViewBody.IXListViewListener {
	private static Logger LOG = Logger.getLogger(MainOrderDetailActivity.class);
	/**
	 * When this extra is missing, canTakeOrder defaults to true.
	 */
	public static final String KEY_CAN_TAKE_ORDER = "keyCanTakeOrder";
	private List<Object> lists = new ArrayList<Object>();
	private DecOrderToTake decOrderToTake = null;
	private boolean canTakeOrder = true;
	private OrderDetailAdapter orderDetailAdapter = null;
	private ACScrollListViewBody scrollListViewBody = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_order_detail_activity);

		decOrderToTake = (DecOrderToTake) getIntent().getSerializableExtra(DecOrderToTake.class.getName());
		canTakeOrder = getIntent().getBooleanExtra(KEY_CAN_TAKE_ORDER, true);
		TitleView.TitleViewBuilder builder = new TitleView.TitleViewBuilder().navLeftBtnText(R.string.nav_item_back).onClickLeftBtn(new OnClickBack())//
				.navTitleText(decOrderToTake.acgetOtherNameShow());
		if (ACUtil.isNotEmpty(decOrderToTake.getCusAccs())) {
			// When customer accounts already exist, the button only shows a label and has no click
			// listener.
			builder = builder.navRightBtnText(R.string.nav_main_exists_cus).onClickRightBtn(null);
		} else {
			if (canTakeOrder) {
				builder = builder.navRightBtnText(R.string.nav_main_take_order).onClickRightBtn(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The account comes from the User saved in preferences and is read at
						// click time.
						User user = ACPref.getInstance().getObject(User.class);
						EncTakeOrder encTakeOrder = new EncTakeOrder();
						encTakeOrder.setAcc(user.getAcc());
						encTakeOrder.setOrderID(decOrderToTake.getOrderID());
						AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_TAKE_ORDER, encTakeOrder,
								new AsyncJsonHttpResponseHandler(cxt, true) {
									@Override
									public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
										super.onSuccess(statusCode, headers, response);
										ACDecBase decBase = new ACDecBase(response);
										// Both outcomes broadcast ACTION_RELOAD_ORDER after the
										// dialog is confirmed; success then calls ObjUtil.improve,
										// and failure closes this screen.
										if (decBase.codeSuc()) {
											ACDialog.getInstance().ini(cxt, R.string.main_order_detail_take_order_suc, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(final DialogInterface dialog, final int which) {
													// 画面跳转
													Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
													MainOrderDetailActivity.this.sendBroadcast(intent);
													ObjUtil.improve(cxt, true);
												}
											}).show();
										} else {
											ACDialog.getInstance().ini(cxt, R.string.main_order_detail_take_order_failure, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(final DialogInterface dialog, final int which) {
													// 画面跳转
													Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
													MainOrderDetailActivity.this.sendBroadcast(intent);
													MainOrderDetailActivity.this.finish();
												}
											}).show();
										}
										super.onBusinessFinish();
									}
								});
						asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
					}
				});
			}
		}
		iniNav(builder);

		// The order is put in before the adapter is built, so it stays at index 0.
		lists = new ArrayList<Object>();
		lists.add(decOrderToTake);
		initListView();
		// The first load shows a progress dialog; later pages from onLoadMore do not.
		queryData(true);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		queryData(false);
	}

	private void initListView() {
		scrollListViewBody = (ACScrollListViewBody) findViewById(R.id.order_detail_list_view);
		scrollListViewBody.setXListViewListener(this);
		scrollListViewBody.setPullRefreshEnable(false);
		scrollListViewBody.keyRefreshTime = this.getClass().getName();

		orderDetailAdapter = new OrderDetailAdapter(cxt, lists);
		scrollListViewBody.setAdapter(orderDetailAdapter);
	}

	private void queryData(final boolean isShowDialog) {
		EncQueryComment encQueryComment = new EncQueryComment();
		encQueryComment.setAccBeComment(decOrderToTake.acgetOtherAcc());
		// A size above 2 means at least one comment follows the order and the statistics. For
		// example, with [order, stats, c1, c2] the size is 4, so c2's comment time is sent as the
		// paging point; with size 1 or 2 no time is sent and the first page is requested.
		if (lists.size() > 2) {
			DecComment decComment = (DecComment) lists.get(lists.size() - 1);
			encQueryComment.setCommentTime(decComment.getCommentTime());
		}

		AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, ConstUrl.API_QUERY_COMMENT, encQueryComment,
				new AsyncJsonHttpResponseHandler(cxt, isShowDialog) {
					@Override
					public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// Comments are decoded into the list, and the DecCommentCount statistics
						// go into objSec.
						ACDecBase decBase = new ACDecBase(response, DecComment.class, DecCommentCount.class);
						// 统计信息
						if (ACUtil.isEquals(lists.size(), 1)) {
							lists.add(decBase.objSec);
						}
						if (ACUtil.isNotEmpty(decBase.list)) {
							lists.addAll(decBase.list);
						}
						orderDetailAdapter.notifyDataSetChanged();
						// Ends the load-more indicator after every successful response.
						scrollListViewBody.stopLoadMore();
						super.onBusinessFinish();
					}
				});
		asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
	}
}
