/*
 * Shows the current user's order history in a list that supports pull-to-refresh and load-more.
 * onActivityCreated builds the list and adapter, fetches the first page with a progress dialog,
 * and registers a receiver for the reload-order action. onDestroy unregisters that receiver.
 * Pull-down, load-more and incoming broadcasts all go through queryData. It posts the user's
 * account, plus the last shown order ID when loading more, and merges the decoded rows into the
 * list the adapter displays.
 */
package com.ac.together.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.scrollListView.ACScrollListViewBody;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.adapter.OrderHisAdapter;
import com.ac.together.base.BaseFragment;
import com.ac.together.code.DecOrderHis;
import com.ac.together.code.EncQueryOrderHis;
import com.ac.together.model.User;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.enums.PostsListEnum;
import com.ac.together.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class OrderHisFragment extends BaseFragment implements ACScrollListViewBody.IXListViewListener {
	public static final int REQUEST_CODE_ADD_COMMENT = 1000;
	private static Logger LOG = Logger.getLogger(OrderHisFragment.class);
	/**
	 * Marks broadcasts sent from this screen: ReceiverNewOrder skips any reload broadcast whose
	 * KEY_ACTION_FROM extra equals this value. The value is OrderHisAdapter's class name, not this
	 * fragment's.
	 */
	public final static String TAG = OrderHisAdapter.class.getName();
	PostsListEnum type = null;
	private List<DecOrderHis> lists = new ArrayList<DecOrderHis>();
	OrderHisAdapter orderHisAdapter = null;
	private ACScrollListViewBody scrollListViewBody = null;
	/**
	 * Created with the fragment, registered once in onActivityCreated and unregistered in
	 * onDestroy, so each register has one matching unregister.
	 */
	private ReceiverNewOrder receiverNewOrder = new ReceiverNewOrder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.order_his_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 设置显示底部按钮
		setTabBarVisibility(View.VISIBLE);
		// 头部信息
		iniNav(new TitleView.TitleViewBuilder().navTitleText(R.string.nav_order));
		// initListView must run before queryData, because the response callback uses
		// orderHisAdapter and scrollListViewBody.
		initListView();
		// The first load runs in refresh mode with the progress dialog; later refreshes and page
		// loads pass false for the dialog.
		queryData(true, true);
		//注册广播
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(Const.ACTION_RELOAD_ORDER);
		fragmentActivity.registerReceiver(receiverNewOrder, intentFilter);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 注销广播
		fragmentActivity.unregisterReceiver(receiverNewOrder);
	}

	@Override
	public void onRefresh() {
		queryData(true, false);
	}

	@Override
	public void onLoadMore() {
		// Passing isRefresh false makes queryData append the next page after the last loaded
		// order.
		queryData(false, false);
	}

	private void initListView() {
		scrollListViewBody = (ACScrollListViewBody) parentView.findViewById(R.id.order_his_list_view);
		scrollListViewBody.setXListViewListener(this);
		scrollListViewBody.keyRefreshTime = this.getClass().getName();
		// From here on, queryData only clears this list and appends to it in place, so the
		// reference given to the adapter stays the one being updated.
		lists = new ArrayList<DecOrderHis>();
		orderHisAdapter = new OrderHisAdapter(fragmentActivity, lists, self,fragmentActivity);
		scrollListViewBody.setAdapter(orderHisAdapter);
		// 监听列表项 被点击
		scrollListViewBody.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * 获取订单历史
	 * 
	 * @param isRefresh
	 * @param isShowDialog
	 */
	private void queryData(final boolean isRefresh, boolean isShowDialog) {
		EncQueryOrderHis encQueryOrderHis = new EncQueryOrderHis();
		User user = ACPref.getInstance().getObject(User.class);
		encQueryOrderHis.setAcc(user.getAcc());
		// Only on load-more with a non-empty list does the last row's order ID go into the
		// request. For example, with rows whose IDs are 7, 5 and 3, load-more sends 3. A refresh,
		// or load-more on an empty list, sends no order ID.
		if (ACUtil.isNotEmpty(lists) && !isRefresh) {
			DecOrderHis lastDecOrderHis = lists.get(lists.size() - 1);
			encQueryOrderHis.setOrderID(lastDecOrderHis.getOrderID());
		}
		AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(fragmentActivity,
				ConstUrl.API_QUERY_ORDER_HIS, encQueryOrderHis, new AsyncJsonHttpResponseHandler(
						fragmentActivity, isShowDialog) {
					@Override
					public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						ACDecBase decBase = new ACDecBase(response, DecOrderHis.class);
						// Rows change only when the decoded response reports success. On refresh
						// the old rows are dropped first, so a successful refresh with no rows
						// leaves the list empty.
						if (decBase.codeSuc()) {
							if (isRefresh)
								lists.clear();
							if (ACUtil.isNotEmpty(decBase.list)) {
								lists.addAll(decBase.list);
							}
						}
						// Runs whatever the result code, so the list view and both the refresh and
						// load-more indicators are reset even when the response reports failure.
						orderHisAdapter.notifyDataSetChanged();
						scrollListViewBody.stopRefresh();
						scrollListViewBody.stopLoadMore();
						super.onBusinessFinish();
					}
				});
		asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
	}

	/**
	 * 收到新订单，刷新本界面
	 *
	 */
	public class ReceiverNewOrder extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads from the top without a dialog, unless the broadcast's KEY_ACTION_FROM extra
			// equals TAG.
			if (ACUtil.isNotEquals(TAG, intent.getStringExtra(Const.KEY_ACTION_FROM))) {
				queryData(true, false);
			}
		}
	}
}
